// Stand-in for AndroidX core's WindowInsetsCompat, written from its callers here.
package insets;

import android.view.WindowInsets;

/** The platform window insets it wraps. */
public class InsetsSnapshot {
    public final WindowInsets insets;

    public InsetsSnapshot(WindowInsets insets) {
        this.insets = insets;
    }
}
