// Stand-in for the Flutter embedding's basic message channel, written from its callers here.
package ie;

import io.flutter.plugin.common.BasicMessageChannel;

/**
 * A basic message channel: Y sets the handler of messages from the Dart side, W sends one to it.
 * As a holder of a delayed callback it keeps the handler in o_2 and the pending callback in q_3.
 */
public class a_2 extends BasicMessageChannel {
    public final int kind;
    public Object o_2;
    public Object q_3;

    public a_2(Object messenger, String name, Object codec, int kind) {
        super(messenger, name, codec);
        this.kind = kind;
    }

    public final void Y(BasicMessageChannel.MessageHandler handler) {
        setMessageHandler(handler);
    }

    public final void W(Object message, BasicMessageChannel.Reply reply) {
        send(message, reply);
    }
}
