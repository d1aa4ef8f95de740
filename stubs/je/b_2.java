// Stand-in for the Flutter embedding's BasicMessageChannel.MessageHandler under a short name, written from its callers here.
package je;

import io.flutter.plugin.common.BasicMessageChannel;

/** Takes a message from the Dart side (v) and answers it once through the reply. */
public interface b_2 extends BasicMessageChannel.MessageHandler {
    void v(Object message, nb.d0_2 reply);

    @Override
    default void onMessage(Object message, BasicMessageChannel.Reply reply) {
        v(message, reply instanceof nb.d0_2 ? (nb.d0_2) reply : reply::reply);
    }
}
