// Stand-in for CameraX's CameraRepository release listener (kind 29), written from its callers here.
package app.runnable;

import app.repository.CameraEntry;
import app.repository.Repository;

/** Once entry has released: drops it from closing, and when none is left completes the deinit callback. */
public final class RepositoryTask implements Runnable {
    public final Repository repository;
    public final int kind;
    public final CameraEntry entry;

    public RepositoryTask(Repository repository, int kind, CameraEntry entry) {
        this.repository = repository;
        this.kind = kind;
        this.entry = entry;
    }

    @Override
    public void run() {
        synchronized (repository.lock) {
            repository.closing.remove(entry);
            // CameraX requires deinitCallback here and throws if it is null; this stub skips the
            // step instead.
            if (repository.closing.isEmpty() && repository.deinitCallback != null) {
                repository.deinitCallback.set(null);
                repository.deinitCallback = null;
                repository.shutdownFuture = null;
            }
        }
    }
}
