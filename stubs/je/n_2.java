// Stand-in for the Flutter embedding's MessageCodec, written from its callers here.
package je;

import java.nio.ByteBuffer;

/** Turns messages into bytes (a) and back (b). */
public interface n_2 {
    ByteBuffer a(Object message);

    Object b(ByteBuffer bytes);
}
