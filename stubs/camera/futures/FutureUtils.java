// Stand-in for CameraX's Futures helpers, written from its callers here.
package camera.futures;

public final class FutureUtils {
    private FutureUtils() {
    }

    /** The future as a listenable future (it is one already here), handed on unchanged. */
    public static db.v_2 wrap(db.v_2 future) {
        return future;
    }
}
