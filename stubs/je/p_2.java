// Stand-in for the Flutter embedding's method call handler, written from its callers here.
package je;

import io.flutter.plugin.common.MethodChannel;

/** Handles method calls in their short-named forms; calls in the embedding's own forms are handed on to it. */
public interface p_2 extends MethodChannel.MethodCallHandler {
    void onMethodCall(o call, q_2 result);

    @Override
    default void onMethodCall(io.flutter.plugin.common.MethodCall call, MethodChannel.Result result) {
        onMethodCall(o.of(call), ie.k_2.of(result));
    }
}
