/*
 * Implementers supply only the two-argument app-typed overload. The default platform callback
 * converts the call with MethodCall.of and the result with CallRoute.of, then forwards both.
 */
package app.call2;

import io.flutter.plugin.common.MethodChannel;

/** A channel's method-call handler that takes this package's call and result types. */
public interface MethodCallHandler extends MethodChannel.MethodCallHandler {
    void onMethodCall(MethodCall call, CallRoute route);

    @Override
    default void onMethodCall(io.flutter.plugin.common.MethodCall call, MethodChannel.Result result) {
        onMethodCall(MethodCall.of(call), CallRoute.of(result));
    }
}
