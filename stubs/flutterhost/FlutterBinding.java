// Stand-in for the Flutter engine's holder of its JNI bridge, written from its callers here.
package flutterhost;

public class FlutterBinding {
    public Object flutterJNI;
}
