// Stand-in for camera-pipe's "open camera" request, written from its callers here.
package z;

/** Open camera a. */
public class w2_2 extends e1_2 {
    public final String a;

    public w2_2(String cameraId) {
        this.a = cameraId;
    }
}
