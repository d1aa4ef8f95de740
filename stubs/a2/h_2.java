// Stand-in for AndroidX core's typeface request result, written from its callers here.
package a2;

import android.graphics.Typeface;

/** a: the typeface; b: 0 on success, else the failure reason. */
public class h_2 {
    public final Typeface a;
    public final int b;

    public h_2(Typeface a, int b) {
        this.a = a;
        this.b = b;
    }
}
