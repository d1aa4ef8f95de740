/*
 * Subclass of Flutter's MethodCall that adds no state. of reuses a call that already has this
 * type, and otherwise hands the same arguments object to a new instance.
 */
package app.call2;

/** A method call as the app's handlers in this package take it. */
public class MethodCall extends io.flutter.plugin.common.MethodCall {
    public MethodCall(String method, Object arguments) {
        super(method, arguments);
    }

    /** The call itself when it already is one of these, else a copy of its name and arguments. */
    public static MethodCall of(io.flutter.plugin.common.MethodCall call) {
        return call instanceof MethodCall ? (MethodCall) call : new MethodCall(call.method, call.arguments);
    }
}
