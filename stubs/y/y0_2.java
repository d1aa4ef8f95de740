// Stand-in for camera-pipe's OutputStream.Config, written from its callers here.
package y;

/** An output: size a, image format b, dynamic range profile e. */
public class y0_2 {
    public final android.util.Size a;
    public final int b;
    public final long e;

    public y0_2(android.util.Size size, int format, long dynamicRangeProfile) {
        this.a = size;
        this.b = format;
        this.e = dynamicRangeProfile;
    }
}
