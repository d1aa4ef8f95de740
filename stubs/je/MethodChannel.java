// Stand-in for the Flutter embedding's method channel; one class with je.Logger2, written from its callers here.
package je;

public class MethodChannel extends Logger2 {
    public MethodChannel(Object messenger, String name) {
        super(messenger, name);
    }
}
