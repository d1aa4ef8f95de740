// Stand-in for the camera pipeline's holder of a capture result, written from its callers here.
package capture;

import android.hardware.camera2.CaptureResult;

public class CaptureResultHolder {
    public final CaptureResult captureResult;

    public CaptureResultHolder(CaptureResult captureResult) {
        this.captureResult = captureResult;
    }
}
