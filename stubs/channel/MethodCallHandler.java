// Stand-in for the Flutter embedding's method call handler, written from its callers here.
package channel;

import io.flutter.plugin.common.MethodChannel;

public interface MethodCallHandler extends MethodChannel.MethodCallHandler {
    void onMethodCall(MethodCall call, CallRoute result);

    @Override
    default void onMethodCall(io.flutter.plugin.common.MethodCall call, MethodChannel.Result result) {
        onMethodCall(je.o.of(call), ie.k_2.of(result));
    }
}
