// Stand-in for Camera2-pipe's cache of open camera sessions, written from its callers here.
package camera.session;

import java.util.LinkedHashMap;

public class SessionCache {
    public final Object lock = new Object();
    public final LinkedHashMap<CameraKey, CachedSession> entries = new LinkedHashMap<>();

    /** Drops the session from the cache and closes it. */
    public void close(CachedSession cached) {
        synchronized (lock) {
            entries.remove(cached.key);
        }
        try {
            cached.session.close();
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
    }
}
