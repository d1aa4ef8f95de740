// Stand-in for camera-pipe's "camera became available" request, written from its callers here.
package z;

/** Camera a became available again. */
public class z2_2 extends e1_2 {
    public final String a;

    public z2_2(String cameraId) {
        this.a = cameraId;
    }
}
