// Stand-in for the Flutter embedding's method channel, written from its callers here.
package je;

import io.flutter.plugin.common.MethodChannel;

/** A method channel: a sends a call to the Dart side, b sets the handler of calls from it. */
public class r_2 extends MethodChannel {
    /** The codec of the channel's messages, when it was given one. */
    public s_2 c;

    public r_2(Object messenger, String name) {
        super(messenger, name);
    }

    /** A channel with its codec; the task queue is not used here. */
    public r_2(Object messenger, String name, s_2 codec, Object taskQueue) {
        // The channel keeps its standard default codec, whereas the embedding's channel made with
        // a codec encodes its calls with that codec.
        super(messenger, name);
        this.c = codec;
    }

    public final void a(String method, Object arguments, MethodChannel.Result callback) {
        invokeMethod(method, arguments, callback);
    }

    public final void b(MethodChannel.MethodCallHandler handler) {
        setMethodCallHandler(handler);
    }
}
