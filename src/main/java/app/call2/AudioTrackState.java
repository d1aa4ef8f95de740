/*
 * Keeps a volatile enabled flag that starts true, so a change made on one thread is visible to
 * readers on others.
 */
package app.call2;

/** The local audio track of a call and its current settings. */
public final class AudioTrackState {
    public volatile boolean enabled = true;

    /** The current settings (this state, read at the time of the call). */
    public AudioTrackState settings() {
        return this;
    }
}
