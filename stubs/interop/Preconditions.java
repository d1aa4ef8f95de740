// Stand-in for CameraX Camera2 interop's CaptureRequestOptions.createOption.
package interop;

import android.hardware.camera2.CaptureRequest;
import camera.RequestOption;

public final class Preconditions {
    public static RequestOption createOption(CaptureRequest.Key key) {
        return new RequestOption("camera2.captureRequest.option." + key.getName(), key);
    }
}
