/*
 * Loads the native call library once, when the class initializes, and records whether its reported
 * version and build features both equal 1. isAvailable returns that result.
 */
package app.call2;

import diagnostics.Analytics;
import io.polymorph.polymorph.callsv2.CallV2Jni;

public abstract class NativeLibraryCheck {
    public static final boolean loaded;

    static {
        boolean loaded2;
        System.loadLibrary("polymorph_calls_v2");
        if (CallV2Jni.version() != 1 || CallV2Jni.buildFeatures() != 1) {
            Analytics.fail("Check failed.");
            loaded2 = false;
        } else {
            loaded2 = true;
        }
        loaded = loaded2;
    }

    public static boolean isAvailable() {
        return loaded;
    }
}
