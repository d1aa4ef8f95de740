/*
 * Adds only attach, a final wrapper over the inherited setMethodCallHandler; the constructor
 * passes messenger and name to the superclass.
 */
package app.rtc;

import io.flutter.plugin.common.MethodChannel;

/** A plugin's method channel: attach sets the handler of calls from the Dart side (null detaches). */
public class Logger2 extends bridge.Logger2 {
    public Logger2(Object messenger, String name) {
        super(messenger, name);
    }

    public final void attach(MethodChannel.MethodCallHandler handler) {
        setMethodCallHandler(handler);
    }
}
