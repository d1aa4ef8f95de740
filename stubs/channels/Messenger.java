// Stand-in for the Flutter embedding's binary messenger, written from its callers here.
package channels;

import io.flutter.plugin.common.BinaryMessenger;
import java.nio.ByteBuffer;

/** A binary messenger that hands every message on to the engine's messenger it wraps. */
public class Messenger implements channels.BinaryMessenger, messaging.Messenger {
    public final BinaryMessenger delegate;

    public Messenger(BinaryMessenger delegate) {
        this.delegate = delegate;
    }

    public static Messenger of(BinaryMessenger messenger) {
        return messenger == null || messenger instanceof Messenger ? (Messenger) messenger : new Messenger(messenger);
    }

    @Override
    public void send(String channel, ByteBuffer message, BinaryReply callback) {
        delegate.send(channel, message, callback);
    }

    @Override
    public void setMessageHandler(String channel, BinaryMessageHandler handler) {
        delegate.setMessageHandler(channel, handler);
    }
}
