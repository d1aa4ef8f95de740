// Stand-in for the Flutter embedding's method call, written from its callers here.
package channel;

public class MethodCall extends io.flutter.plugin.common.MethodCall {
    public MethodCall(String method, Object arguments) {
        super(method, arguments);
    }
}
