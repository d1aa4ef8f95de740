// Stand-in for CameraX's ScreenFlashWrapper, written from its callers here.
package r0;

/** Wraps the app's screen flash; c() completes the pending apply under lock b. */
public class g {
    public final Object b = new Object();
    /** The listener of the screen flash apply in progress, or null. */
    public Runnable d;

    /** Completes and clears the pending apply, if any. */
    public void c() {
        synchronized (b) {
            Runnable listener = d;
            d = null;
            if (listener != null) {
                listener.run();
            }
        }
    }
}
