// Stand-in for camera-pipe's UseCaseCameraRequestControl, written from its callers here.
package app.support.permission;

import java.util.List;
import java.util.Map;

public interface k2_2 {
    /** Adds request parameters of the given type; completes once they are applied. */
    yf.d0_2 a(Map values, i2_2 type);

    /** Removes request parameters by key. */
    yf.d0_2 h(List keys);
}
