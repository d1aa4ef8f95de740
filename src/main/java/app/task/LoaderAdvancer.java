/*
 * Pairs a sequence loader with a running total in microseconds, which starts at 0.
 */
package app.task;

/** Moves its sequence loader on to the next entry; elapsedUs adds up the finished entries. */
public class LoaderAdvancer {
    public final SequenceLoader loader;
    public long elapsedUs;

    public LoaderAdvancer(SequenceLoader loader) {
        this.loader = loader;
    }
}
