// Stand-in for an API 30 helper of vibration compositions, written from its callers here.
package io.flutter.view;

import android.os.VibrationEffect;

public class w_2 {

    /** Adds primitive at scale after delayMs to the composition. */
    public static void v(VibrationEffect.Composition composition, int primitive, float scale, int delayMs) {
        composition.addPrimitive(primitive, scale, delayMs);
    }
}
