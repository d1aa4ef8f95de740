// Stand-in for Media3's shared audio-track release executor, written from its callers here.
package audio;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * The single-thread executor that releases audio tracks off the playback thread. Each pending
 * release holds a count; the last one to finish shuts the executor down (under lock).
 */
public final class AudioPool {
    public static final Object lock = new Object();
    public static int refCount;
    public static ExecutorService executor;

    private AudioPool() {
    }

    /** Counts one more pending release and runs it on the shared executor, creating it if needed. */
    public static void submit(Runnable release) {
        synchronized (lock) {
            if (executor == null) {
                executor = Executors.newSingleThreadExecutor(runnable -> new Thread(runnable, "AudioTrackReleaser"));
            }
            refCount++;
            executor.execute(release);
        }
    }
}
