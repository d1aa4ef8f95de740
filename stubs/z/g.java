// Stand-in for camera-pipe's camera-open failure, written from its callers here.
package z;

/** Why opening a camera failed: the kind, the camera error and the exception. */
public class g {
    public final z1_2 a;
    public final y.i b;
    public final Throwable c;

    /**
     * The mask is ignored here, while in a Kotlin default-argument constructor its set bits
     * replace the matching arguments with their defaults.
     */
    public g(z1_2 kind, y.i error, Throwable cause, int mask) {
        this.a = kind;
        this.b = error;
        this.c = cause;
    }
}
