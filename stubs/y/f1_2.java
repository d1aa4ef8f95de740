// Stand-in for CameraX Camera2's capture info of a request, written from its callers here.
package y;

import android.hardware.camera2.CaptureRequest;
import java.util.HashMap;
import java.util.Map;

/** A capture request's parameters b and its flash state e. */
public class f1_2 {
    public final Map<CaptureRequest.Key<?>, Object> b = new HashMap<>();
    public j1_2 e;
}
