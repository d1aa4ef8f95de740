/*
 * Plain state for releasing a resource once it is idle. The class holds only the fields and the
 * callback; callers must take lock before they read or change users, pending or released.
 */
package app.camera.util;

/**
 * Frees a shared resource once nobody uses it: users counts its holders, pending is the scheduled
 * release, released is set once it is freed, and callback is told then. Guarded by lock.
 */
public class IdleReleaser {
    public final Object lock = new Object();
    public int users;
    public Object pending;
    public boolean released;
    public final Callback callback;

    public IdleReleaser(Callback callback) {
        this.callback = callback;
    }

    /** Told when the resource is freed. */
    public interface Callback {
        void onRelease();
    }
}
