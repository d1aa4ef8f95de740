// Stand-in for CameraX's ResolutionStrategy, written from its callers here.
package y0;

import android.util.Size;

/** Bound size a and fallback rule b; c picks the highest available resolution. */
public class c_2 {
    public static final c_2 c = new c_2(null, 0);

    public final Size a;
    public final int b;

    public c_2(Size boundSize, int fallbackRule) {
        this.a = boundSize;
        this.b = fallbackRule;
    }
}
