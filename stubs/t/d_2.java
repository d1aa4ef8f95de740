// Stand-in for CameraX camera-pipe's use-case camera closer, written from its callers here.
package t;

/** Closing a camera: its torch c is turned off after the camera's jobs end. */
public class d_2 {
    public final app.support.permission.c2_2 c;

    public d_2(app.support.permission.c2_2 torch) {
        this.c = torch;
    }
}
