// Stand-in for CameraX's tasks on an audio stream, written from its callers here.
package audio;

/** Kind 3 releases the stream. */
public final class StreamTask implements Runnable {
    public final AudioStream stream;
    public final int kind;

    public StreamTask(AudioStream stream, int kind) {
        this.stream = stream;
        this.kind = kind;
    }

    @Override
    public void run() {
        if (kind != 3) {
            throw new IllegalArgumentException("kind " + kind);
        }
        stream.release();
    }
}
