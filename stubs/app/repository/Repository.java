// Stand-in for CameraX's CameraRepository, written from its callers here.
package app.repository;

import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.Set;

/** The cameras by id; while released cameras close, closing tracks them and shutdownFuture ends once all have. */
public final class Repository {
    public final Object lock = new Object();
    public final Map<String, CameraEntry> cameras = new LinkedHashMap<>();
    public final Set<CameraEntry> closing = new HashSet<>();
    public app.concurrent.ListenableFuture shutdownFuture;
    public app.completer.ResultFutureBuilder deinitCallback;
}
