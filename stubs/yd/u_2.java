// Stand-in for the Flutter embedding's binary message handler, written from its callers here.
package yd;

import io.flutter.plugin.common.BinaryMessenger;
import java.nio.ByteBuffer;

public interface u_2 extends BinaryMessenger.BinaryMessageHandler {
    void h(ByteBuffer message, ae.f_2 reply);

    @Override
    default void onMessage(ByteBuffer message, BinaryMessenger.BinaryReply reply) {
        h(message, reply::reply);
    }
}
