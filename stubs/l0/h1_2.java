// Stand-in for CameraX's ImageCaptureConfig, written from its callers here.
package l0;

/** Image-capture config over an options bundle (l0.u1_2); S is its capture-mode key. */
public class h1_2 implements w2_2, j1_2, i1_2 {
    public static final g S = new g("camerax.core.imageCapture.captureMode", Integer.class);

    public final Object config;

    public h1_2(Object config) {
        this.config = config;
    }
}
