// Stand-in for AndroidX credentials' cancellation-signal check, written from its callers here.
package m2;

import android.os.CancellationSignal;

/** Cancellation checks on an optional signal. */
public class d_2 {

    /** Whether {@code signal} is present and cancelled. */
    public static boolean a(CancellationSignal signal) {
        return signal != null && signal.isCanceled();
    }
}
