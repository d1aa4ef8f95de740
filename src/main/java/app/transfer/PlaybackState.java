package app.transfer;

/**
 * Three playback states, declared in the order run, pause, stop.
 */
public enum PlaybackState {
    run,
    pause,
    stop;

    private PlaybackState() {
    }
}
