// Stand-in for a set of small functions of the app's bundled libraries, chosen by kind, written from its callers here.
package io.flutter.view;

import android.util.Log;
import captions.TimedCues;
import java.util.function.Function;

/** One of several small functions, chosen by kind: 3 and 4 key timed cues by start and duration. */
public final class b_2 implements Function<Object, Object> {
    public final int kind;

    public b_2(int kind) {
        this.kind = kind;
    }

    @Override
    public Object apply(Object value) {
        switch (kind) {
            case 3:
                return ((TimedCues) value).startTimeUs;
            case 4:
                return ((TimedCues) value).durationUs;
            default:
                throw new UnsupportedOperationException("b_2 kind " + kind + " is not a key function");
        }
    }

    /** Reports a failure that the caller then turns into an empty result. */
    public static void n(Throwable failure) {
        Log.e("b_2", "Operation failed", failure);
    }
}
