// Stand-in for CameraX's MeteringPoint, written from its callers here.
package f0;

import android.util.Rational;

/** A normalized point (a, b) with region size c and optional surface aspect ratio d. */
public class m1_2 {
    public final float a;
    public final float b;
    public final float c;
    public final Rational d;

    public m1_2(float x, float y, float size, Rational surfaceAspectRatio) {
        this.a = x;
        this.b = y;
        this.c = size;
        this.d = surfaceAspectRatio;
    }
}
