// Stand-in for a coroutine completion callback (a CompletableDeferred's complete), written from its callers here.
package async;

/** Receives the single result of an asynchronous step. */
public interface ResultCallback {
    /** Completes with value; returns false if already completed. */
    boolean complete(Object value);
}
