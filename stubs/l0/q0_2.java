// Stand-in for CameraX's CaptureConfig, written from its callers here.
package l0;

/** One capture request's options. */
public class q0_2 {
    /** Rotation of the capture, in degrees. */
    public static final g f = new g("camerax.core.captureConfig.rotation", Integer.class);
    /** JPEG quality of the capture. */
    public static final g g = new g("camerax.core.captureConfig.jpegQuality", Byte.class);

    /** The capture's options. */
    public final q1_2 b;
    /** Tags attached to the capture. */
    public final r2_2 e;

    public q0_2(q1_2 options, r2_2 tags) {
        this.b = options;
        this.e = tags;
    }
}
