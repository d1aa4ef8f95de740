// Stand-in for CameraX's VideoCaptureConfig, written from its callers here.
package d1;

/** The options a video capture use case is built from. */
public class a_2 {
    public final l0.u1_2 options;

    public a_2(l0.u1_2 options) {
        this.options = options;
    }
}
