// Stand-in for the Flutter embedding's method call, written from its callers here.
package io.flutter.plugin.common;

import java.util.Map;
import org.json.JSONObject;

/** A method name and its arguments, as the Dart side sends them over a method channel. */
public class MethodCall {
    public final String method;
    public final Object arguments;

    public MethodCall(String method, Object arguments) {
        this.method = method;
        this.arguments = arguments;
    }

    /** The value under key of a map or JSON object argument; null when there are no arguments. */
    @SuppressWarnings("unchecked")
    public <T> T argument(String key) {
        if (arguments == null) {
            return null;
        }
        if (arguments instanceof Map) {
            return (T) ((Map<?, ?>) arguments).get(key);
        }
        if (arguments instanceof JSONObject) {
            return (T) ((JSONObject) arguments).opt(key);
        }
        throw new ClassCastException();
    }
}
