// Stand-in for the Flutter embedding's method channel, written from its callers here.
package channels;

import io.flutter.plugin.common.MethodChannel;

/** A method channel as these callers name it: send invokes a Dart method, setHandler takes calls. */
public class Logger2 extends MethodChannel {
    public Logger2(Object messenger, String name) {
        super(messenger, name);
    }

    /** Invokes a method on the Dart side; reply gets its answer. */
    public void send(String method, Object arguments, MethodChannel.Result reply) {
        invokeMethod(method, arguments, reply);
    }

    public void setHandler(MethodChannel.MethodCallHandler handler) {
        setMethodCallHandler(handler);
    }
}
