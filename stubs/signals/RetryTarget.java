// Stand-in for the delayed-task scheduler a retry backoff hands its attempts to, written from its callers here.
package signals;

/** Runs task after delayMillis; the result cancels it. */
public interface RetryTarget {
    Object invoke(Object delayMillis, Object task);
}
