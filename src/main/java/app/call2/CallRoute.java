/*
 * Adapts a Flutter MethodChannel.Result to the package's CallRoute type, so handlers can take
 * either kind and answer through one interface. Each answer passes straight to the wrapped result.
 */
package app.call2;

import io.flutter.plugin.common.MethodChannel;

/** The result of one method call as the app's handlers in this package take it. */
public interface CallRoute extends MethodChannel.Result {
    /** The result itself when it already is one of these, else one that hands every answer to it. */
    static CallRoute of(MethodChannel.Result result) {
        // An existing CallRoute is returned as is, so wrapping the same result twice never stacks
        // forwarders.
        if (result instanceof CallRoute) {
            return (CallRoute) result;
        }
        return new CallRoute() {
            @Override
            public void success(Object value) {
                result.success(value);
            }

            @Override
            public void error(String code, String message, Object details) {
                result.error(code, message, details);
            }

            @Override
            public void notImplemented() {
                result.notImplemented();
            }
        };
    }
}
