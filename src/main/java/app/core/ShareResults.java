/*
 * Each method calls complete exactly once: a value is boxed in xe.g, and a failure is wrapped in
 * xe.f_2 and then boxed in xe.g.
 */
package app.core;

/** Hands an outcome to a pigeon result callback as a Kotlin Result: a value, or a failure. */
public class ShareResults {
    public static void succeed(Object value, ShareSessionKey callback) {
        callback.complete(new xe.g(value));
    }

    public static void fail(ShareSessionKey callback, Throwable error) {
        callback.complete(new xe.g(new xe.f_2(error)));
    }
}
