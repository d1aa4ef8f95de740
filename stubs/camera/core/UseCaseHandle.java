// Stand-in for a CameraX use case as its detach waits for it, written from its callers here.
package camera.core;

/** A use case whose pending work finishes with future(). */
public interface UseCaseHandle {
    db.v_2 future();
}
