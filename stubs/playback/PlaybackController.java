// Stand-in for a Media3 player component that takes the network time (the live playback clock), written from its callers here.
package playback;

/** Applies pendingTime on refresh; time is the value in use. */
public class PlaybackController {
    public volatile long pendingTime = Long.MIN_VALUE + 1;
    public volatile long time = Long.MIN_VALUE + 1;
    /** Run after a refresh that changed time, or any forced one. */
    public Runnable onRefresh;

    public void refresh(boolean force) {
        boolean changed = time != pendingTime;
        time = pendingTime;
        Runnable listener = onRefresh;
        if ((changed || force) && listener != null) {
            listener.run();
        }
    }
}
