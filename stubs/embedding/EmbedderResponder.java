// Stand-in for the Flutter embedding's KeyEmbedderResponder, written from its callers here.
package embedding;

import android.view.KeyEvent;
import io.flutter.plugin.common.BinaryMessenger;
import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import responses.ResponseCallback;

/**
 * Keeps the pressed keys and sends each key event on "flutter/keydata" as five longs (time, type
 * 0 down or 1 up, physical, logical, repeat); a reply whose first byte is not 0 means handled.
 */
public class EmbedderResponder extends keys.PressedKeyResponder implements KeyResponder {
    public final BinaryMessenger messenger;

    public EmbedderResponder(BinaryMessenger messenger) {
        this.messenger = messenger;
    }

    @Override
    public void handleEvent(KeyEvent event, ResponseCallback callback) {
        boolean down = event.getAction() == KeyEvent.ACTION_DOWN;
        long physical = event.getScanCode();
        long logical = event.getKeyCode();
        if (down) {
            pressedKeys.put(physical, logical);
        } else {
            pressedKeys.remove(physical);
        }
        ByteBuffer data = ByteBuffer.allocateDirect(40).order(ByteOrder.LITTLE_ENDIAN);
        // Flutter's KeyData also sends synthesized, device type and character fields and marks
        // repeats by type; this stub sends only these five longs.
        data.putLong(event.getEventTime()).putLong(down ? 0 : 1).putLong(physical).putLong(logical)
                .putLong(event.getRepeatCount());
        data.rewind();
        messenger.send("flutter/keydata", data,
                reply -> callback.onKeyEventHandled(reply != null && reply.capacity() > 0 && reply.get(0) != 0));
    }
}
