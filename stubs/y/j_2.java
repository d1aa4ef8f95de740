// Stand-in for camera-camera2-pipe's CameraGraph.Config, written from its callers here.
package y;

import java.util.ArrayList;
import java.util.List;

/**
 * a: the camera id; b: the stream configs (y.z_2 each); g_2: the session parameters; h: the session
 * mode (0 normal, 1 high speed, 2 extension); k: extra request listeners.
 */
public class j_2 {
    public String a;
    public List<Object> b = new ArrayList<>();
    public Object g_2;
    public int h;
    public List<Object> k = new ArrayList<>();
}
