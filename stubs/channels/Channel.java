// Stand-in for the Flutter embedding's method channel, written from its callers here.
package channels;

import io.flutter.plugin.common.MethodChannel;

/** A method channel on a messenger; setHandler takes the calls that come from the Dart side. */
public class Channel extends app.rtc.Logger2 {
    public Channel(Object messenger, String name) {
        super(messenger, name);
    }

    public final void setHandler(MethodChannel.MethodCallHandler handler) {
        setMethodCallHandler(handler);
    }
}
