// Stand-in for CameraX's camera internal as its repository releases it, written from its callers here.
package app.repository;

public interface CameraEntry {
    /** Releases the camera; the future completes once it is released. */
    app.concurrent.ListenableFuture release();
}
