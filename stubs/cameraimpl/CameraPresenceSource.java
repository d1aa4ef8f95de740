// Stand-in for CameraX's camera presence source, written from its callers here.
package cameraimpl;

import java.util.concurrent.Executor;

/** Tells its listeners which cameras are present, and fetches that list on demand. */
public interface CameraPresenceSource {
    void addListener(Executor executor, PresenceListener listener);

    void removeListener(PresenceListener listener);

    futures.ListenableFuture fetchPresenceData();
}
