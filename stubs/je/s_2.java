// Stand-in for the Flutter embedding's MethodCodec, written from its callers here.
package je;

import java.nio.ByteBuffer;

public interface s_2 {
    /** Decodes a method call. */
    o b(ByteBuffer message);

    /** Encodes an "error" envelope with the message and stack trace. */
    ByteBuffer d(String message, String stackTrace);
}
