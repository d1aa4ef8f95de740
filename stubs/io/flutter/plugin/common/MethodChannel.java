// Stand-in for the Flutter embedding's method channel, written from its callers here.
package io.flutter.plugin.common;

import android.util.Log;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

/**
 * A named channel between the app and the Dart side. Calls the Dart side sends (see send) reach the
 * handler set here; calls the app makes reach the handler kept for the channel's name in dartSide.
 */
public class MethodChannel {
    /** The answer to one method call. */
    public interface Result {
        void success(Object result);

        void error(String errorCode, String errorMessage, Object errorDetails);

        void notImplemented();
    }

    /** Receives the calls the Dart side sends over a channel. */
    public interface MethodCallHandler {
        void onMethodCall(MethodCall call, Result result);
    }

    private static final Map<String, MethodChannel> ACTIVE = new ConcurrentHashMap<>();
    /** Stands in for the Dart side: handlers, by channel name, of calls the app sends. */
    public static final Map<String, MethodCallHandler> dartSide = new ConcurrentHashMap<>();

    public final Object messenger;
    public final String name;
    private volatile MethodCallHandler handler;

    public MethodChannel(Object messenger, String name) {
        this.messenger = messenger;
        this.name = name;
    }

    public void setMethodCallHandler(MethodCallHandler handler) {
        this.handler = handler;
        if (handler != null) {
            ACTIVE.put(name, this);
        } else {
            ACTIVE.remove(name, this);
        }
    }

    public void invokeMethod(String method, Object arguments) {
        invokeMethod(method, arguments, null);
    }

    /** Sends a call to the Dart side; with no Dart handler for this channel it is not implemented. */
    public void invokeMethod(String method, Object arguments, Result callback) {
        MethodCallHandler dart = dartSide.get(name);
        Result reply = callback != null ? callback : new ie.k_2(this, 0, null);
        if (dart == null) {
            reply.notImplemented();
        } else {
            // The arguments reach the Dart handler as the same object, with no codec encoding them
            // as Flutter's method channel does.
            dart.onMethodCall(new MethodCall(method, arguments), reply);
        }
    }

    /**
     * Delivers a call as the Dart side sends it: the handler of the named channel answers through
     * reply. A channel without a handler answers not implemented; a handler's runtime failure
     * answers an error carrying its message and stack trace. Returns whether a handler took it.
     */
    public static boolean send(String channel, String method, Object arguments, Result reply) {
        MethodChannel target = ACTIVE.get(channel);
        MethodCallHandler current = target != null ? target.handler : null;
        ie.k_2 result = new ie.k_2(target, 0, reply);
        if (current == null) {
            result.notImplemented();
            return false;
        }
        try {
            current.onMethodCall(new je.o(method, arguments), result);
        } catch (RuntimeException e) {
            result.error("error", e.getMessage(), Log.getStackTraceString(e));
        }
        return true;
    }
}
