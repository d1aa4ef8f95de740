// Stand-in for the Flutter embedding's method call, written from its callers here.
package je;

public class MethodCall extends channel.MethodCall {
    public MethodCall(String method, Object arguments) {
        super(method, arguments);
    }
}
