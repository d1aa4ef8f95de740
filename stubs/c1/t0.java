// Stand-in for a CameraX config builder (options kept in a mutable options bundle), written from its callers here.
package c1;

/** Builds a config from the options set on {@link #o}. */
public class t0 {
    /** The option under which a builder started from a video output keeps it. */
    public static final l0.g OUTPUT = new l0.g("camerax.video.VideoCapture.videoOutput", Object.class);
    public final int kind;
    /** The options being set. */
    public final l0.q1_2 o;
    /** The config these options start from, if any. */
    public final Object base;

    /** An empty builder of the given kind. */
    public t0(int kind) {
        this.kind = kind;
        this.base = null;
        this.o = l0.q1_2.v();
    }

    /** A builder starting from {@code config}. */
    public t0(Object config) {
        this.kind = 0;
        this.base = config;
        this.o = l0.q1_2.v();
        this.o.x(OUTPUT, config);
    }
}
