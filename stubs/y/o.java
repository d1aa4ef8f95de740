// Stand-in for camera-pipe's camera-open trace, written from its callers here.
package y;

public final class o {
    private o() {
    }

    /** Notes that opening the camera failed. */
    public static void b(String cameraId) {
        android.util.Log.w("CXCP", "Failed to open camera " + cameraId);
    }
}
