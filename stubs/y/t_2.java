// Stand-in for camera-pipe's camera backend config, written from its callers here.
package y;

/** Camera manager a, camera devices b and the presence query timeout c. */
public class t_2 {
    public final v.i a;
    public final g7.c_2 b;
    public final b0.f_2 c;

    public t_2(v.i cameraManager, g7.c_2 cameraDevices, b0.f_2 timeout) {
        this.a = cameraManager;
        this.b = cameraDevices;
        this.c = timeout;
    }
}
