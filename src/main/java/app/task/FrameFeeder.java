/*
 * A one-method hook that hands over the next frame each time it is called.
 */
package app.task;

/** Feeds the next frame to its consumer. */
public interface FrameFeeder {
    void feed();
}
