// Stand-in for Kotlin's regex MatchResult (kotlin.text MatcherMatchResult), merged with a small session holder, written from their callers here.
package g7;

import android.hardware.camera2.CameraAccessException;
import android.hardware.camera2.CameraDevice;
import android.hardware.camera2.CameraManager;
import java.util.regex.Matcher;

/** A successful regex match over the input in p, or a holder of a session or camera manager in p. */
public class v_2 {
    public final Matcher o;
    public final Object p;

    public v_2(Matcher matcher, Object input) {
        this.o = matcher;
        this.p = input;
    }

    /** A holder of {@code value} in p (a camera manager for {@link #E}). */
    public v_2(Object value) {
        this.o = null;
        this.p = value;
    }

    /** Opens camera {@code cameraId} through the camera manager in p; {@code callback} hears its states. */
    public void E(String cameraId, Object callback) throws CameraAccessException {
        ((CameraManager) p).openCamera(cameraId, (CameraDevice.StateCallback) callback, null);
    }

    /** The match's group values as a list (group 0, the whole match, first). */
    public wf.e_2 x() {
        return new wf.e_2(this);
    }
}
