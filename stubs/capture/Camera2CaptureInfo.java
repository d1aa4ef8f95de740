// Stand-in for CameraX's Camera2 capture result wrapper, written from its callers here.
package capture;

import android.hardware.camera2.CaptureResult;

/** One capture result of a Camera2 request. */
public class Camera2CaptureInfo {
    public final CaptureResult result;

    public Camera2CaptureInfo(CaptureResult result) {
        this.result = result;
    }

    public <T> T get(CaptureResult.Key<T> key) {
        return result == null ? null : result.get(key);
    }
}
