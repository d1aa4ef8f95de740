/*
 * Holds one call's id and whether that call is still active.
 */
package app.transfer;

/** The call the app's API client currently serves: its id and whether it still runs. */
public final class ApiClient {
    public final String callId;
    /**
     * Volatile, so a change made on one thread is seen by readers on other threads.
     */
    public volatile boolean active = true;

    public ApiClient(String callId) {
        this.callId = callId;
    }
}
