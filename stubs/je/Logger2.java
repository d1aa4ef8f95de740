// Stand-in for the Flutter embedding's method channel, written from its callers here.
package je;

public class Logger2 extends io.flutter.plugin.common.MethodChannel {
    public Logger2(Object messenger, String name) {
        super(messenger, name);
    }
}
