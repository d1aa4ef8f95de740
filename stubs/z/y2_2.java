// Stand-in for camera-pipe's "close camera" request, written from its callers here.
package z;

/** Close camera a. */
public class y2_2 extends e1_2 {
    public final String a;

    public y2_2(String cameraId) {
        this.a = cameraId;
    }
}
