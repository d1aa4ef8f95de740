// Stand-in for the Flutter embedding's API 33 view helper, written from its callers here.
package b6;

import android.view.View;

public final class c0_2 {
    private c0_2() {
    }

    /** Turns off the view's automatic stylus handwriting, which the Scribe channel drives instead. */
    public static void x(View view) {
        view.setAutoHandwritingEnabled(false);
    }
}
