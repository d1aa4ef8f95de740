// Stand-in for the Flutter embedding's method channel (one class with channels.Logger2), written from its callers here.
package je;

public class Logger2 extends channels.Logger2 {
    public Logger2(Object messenger, String name) {
        super(messenger, name);
    }
}
