// Stand-in for camera-pipe's camera id source, written from its callers here.
package z;

import android.hardware.camera2.CameraAccessException;
import android.hardware.camera2.CameraManager;
import java.util.Arrays;
import java.util.List;

/** The camera ids of manager a_3 (threads b); the last list read is cached in g_2 under lock f. */
public class r0_2 {
    public final we.a_2 a_3;
    public final b0.u_2 b;
    public final Object f = new Object();
    public List<String> g_2;

    public r0_2(we.a_2 manager, b0.u_2 threads) {
        this.a_3 = manager;
        this.b = threads;
    }

    /** Reads the camera ids and caches them; null when the camera service refuses. */
    public List<String> d() {
        try {
            List<String> ids = Arrays.asList(((CameraManager) a_3.get()).getCameraIdList());
            synchronized (f) {
                g_2 = ids;
            }
            return ids;
        } catch (CameraAccessException e) {
            return null;
        }
    }

    /** Sends the camera ids into the producer scope. */
    public static void e(ag.x_2 scope, List<String> ids) {
        scope.l(ids);
    }
}
