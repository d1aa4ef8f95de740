// Stand-in for CameraX's audio stream, written from its callers here.
package audio;

import java.util.concurrent.Executor;
import java.util.concurrent.atomic.AtomicBoolean;

/** Reads audio on its executor; released tells the release was asked for. */
public abstract class AudioStream {
    public final AtomicBoolean released = new AtomicBoolean();
    public final Executor executor;

    public AudioStream(Executor executor) {
        this.executor = executor;
    }

    public abstract void release();
}
