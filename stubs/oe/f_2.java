// Stand-in for the camera plugin's CameraCharacteristics proxy API, written from its callers here.
package oe;

import android.hardware.camera2.CameraCharacteristics;

/** Answers which characteristics keys the Dart side reads; a holds the API's codec. */
public class f_2 {
    /** Gives the codec of the plugin's registrar. */
    public interface Registrar {
        je.n_2 a();
    }

    public final Registrar a;

    public f_2(Registrar registrar) {
        this.a = registrar;
    }

    /** 0 hardware level, 1 sensor orientation, 2 video stabilization modes. */
    public Object b(int which) {
        switch (which) {
            case 0:
                return CameraCharacteristics.INFO_SUPPORTED_HARDWARE_LEVEL;
            case 1:
                return CameraCharacteristics.SENSOR_ORIENTATION;
            default:
                return CameraCharacteristics.CONTROL_AVAILABLE_VIDEO_STABILIZATION_MODES;
        }
    }
}
