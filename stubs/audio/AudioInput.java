// Stand-in for CameraX's audio source, written from its callers here.
package audio;

/** Reads audio into a stream; state 0 configured, 1 started, 2 paused or waiting, 3 released. */
public abstract class AudioInput {
    public int state;
    /** Whether a start was asked for. */
    public boolean requested;
    public Object callback;
    public double amplitude;
    public final AudioMonitor monitor = new AudioMonitor();
    public AudioStream stream;

    public void setCallback(Object callback) {
        this.callback = callback;
    }

    public abstract void reset();

    public abstract void resume();

    public abstract void release();
}
