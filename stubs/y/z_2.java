// Stand-in for camera-pipe's CameraStream.Config, written from its callers here.
package y;

import java.util.List;

/** A stream and its outputs (y.y0_2 each). */
public class z_2 {
    public final List<Object> a;

    public z_2(List<Object> outputs) {
        this.a = outputs;
    }
}
