// Stand-in for Media3's ListenerSet.IterationFinishedEvent.
package playback;

public interface CallAvatarTask {
    void onIterationFinished(Object listener, media.FlagSet flags);
}
