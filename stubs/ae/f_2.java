// Stand-in for the Flutter embedding's binary reply, written from its callers here.
package ae;

import java.nio.ByteBuffer;

public interface f_2 {
    /** Sends the answer, or null for none. */
    void a(ByteBuffer reply);
}
