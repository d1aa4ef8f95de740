// Stand-in for Media3's shared audio-track release executor, written from its callers here.
package audio;

import java.util.concurrent.ExecutorService;

/**
 * The single-thread executor that releases audio tracks off the playback thread, with the count
 * of pending releases; the last one to finish shuts the executor down (under lock).
 */
public final class AudioPool {
    public static final Object lock = new Object();
    public static int refCount;
    public static ExecutorService executor;

    private AudioPool() {
    }
}
