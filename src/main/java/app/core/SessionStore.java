/*
 * No check is made on path, so null is passed on as the success value.
 */
package app.core;

/** Completes a pigeon result callback with a saved file's path, as ShareResults.succeed does. */
public class SessionStore extends ShareResults {
    public static void store(String path, ShareSessionKey key) {
        succeed(path, key);
    }
}
