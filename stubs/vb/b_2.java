// Stand-in for camera-pipe's mapping of camera2 exceptions to camera errors, written from its callers here.
package vb;

import android.hardware.camera2.CameraAccessException;

public final class b_2 {
    private b_2() {
    }

    /** The camera error of an exception: a CameraAccessException's reason, 0 (none to report) for any other. */
    public static int h(Throwable error) {
        return error instanceof CameraAccessException ? ((CameraAccessException) error).getReason() : 0;
    }
}
