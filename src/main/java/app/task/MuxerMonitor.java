/*
 * Holds the allowed gap between writes, in milliseconds, and the listener to notify; both are
 * fixed at construction.
 */
package app.task;

/** Watches a muxer: when no sample is written for maxDelayMs, the listener is told. */
public class MuxerMonitor {
    public final long maxDelayMs;
    public final ErrorListener listener;

    public MuxerMonitor(long maxDelayMs, ErrorListener listener) {
        this.maxDelayMs = maxDelayMs;
        this.listener = listener;
    }
}
