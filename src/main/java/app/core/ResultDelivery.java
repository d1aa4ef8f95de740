/*
 * deliver is ShareResults.succeed with the same arguments; there is no failing path.
 */
package app.core;

/** ShareResults under the name the camera-info callbacks use. */
public class ResultDelivery extends ShareResults {
    public static void deliver(Object value, ShareSessionKey callback) {
        succeed(value, callback);
    }
}
