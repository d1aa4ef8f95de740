// Stand-in for the Flutter embedding's basic message channel as the camera plugin names it; one class with ie.a_2.
package channels;

import io.flutter.plugin.common.BasicMessageChannel;

public class MessageChannel extends ie.a_2 {
    public MessageChannel(Object messenger, String name, Object codec, int kind) {
        super(messenger, name, codec, kind);
    }

    /** Sets the handler of messages from the Dart side; null removes it. */
    public final void setHandler(BasicMessageChannel.MessageHandler handler) {
        Y(handler);
    }
}
