// Stand-in for CameraX camera-pipe's UseCaseCameraImpl (its request control), written from its callers here; the camera does not run here.
package app.support.permission;

import java.util.List;
import java.util.Map;

/** A use-case camera; m gives its request control. */
public class w0_2 {
    public final RequestControl control;

    public w0_2(RequestControl control) {
        this.control = control;
    }

    public static RequestControl m(w0_2 camera) {
        return camera.control;
    }

    /** Sends parameters, configs and captures to the camera; each gives a deferred (yf.q_2) of the outcome. */
    public interface RequestControl {
        Object a(Map<?, ?> parameters, l0.s0_2 priority);

        Object b(v.a_2 config, Map<?, ?> tags);

        Object h(List<?> captures);
    }
}
