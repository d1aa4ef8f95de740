// Stand-in for CameraX's use-case session configuration, written from its callers here.
package camera;

import java.util.List;

/** The outputs a camera session is asked to stream. */
public class CameraConfig {
    public final List outputs;

    public CameraConfig(List outputs) {
        this.outputs = outputs;
    }
}
