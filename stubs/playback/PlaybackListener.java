// Stand-in for a media player's lifecycle listener, written from its callers here.
package playback;

public interface PlaybackListener {
    void onStarted();

    void onStopped();

    void onReleased();
}
