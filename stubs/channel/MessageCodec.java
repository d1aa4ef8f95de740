// Stand-in for the Flutter embedding's message codec, written from its callers here.
package channel;

import java.nio.ByteBuffer;

public interface MessageCodec {
    Object decodeMessage(ByteBuffer message);
}
