// Stand-in for the Flutter embedding's KeyboardChannel, written from its callers here.
package keyboard;

import io.flutter.plugin.common.BinaryMessenger;
import io.flutter.plugin.common.MethodChannel;

/** The "flutter/keyboard" channel; handler is the keyboard manager that answers it. */
public class KeyboardChannel {
    public final MethodChannel channel;
    public Object handler;

    public KeyboardChannel(BinaryMessenger messenger) {
        channel = new MethodChannel(messenger, "flutter/keyboard");
    }
}
