// Stand-in for the Flutter embedding's method channel; one class with je.r_2, written from its callers here.
package bridge;

import io.flutter.plugin.common.MethodChannel;

public class Logger2 extends je.r_2 {
    public Logger2(Object messenger, String name) {
        super(messenger, name);
    }

    /** Sends a call to the Dart side. */
    public final void send(String method, Object arguments, MethodChannel.Result callback) {
        invokeMethod(method, arguments, callback);
    }
}
