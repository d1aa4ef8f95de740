// Stand-in for the Kotlin runtime's check-failure helpers (error, require, when-else) and a refused handler post, written from its callers here.
package vc;

import android.os.Handler;

/** Short names of the check-failure reports; like analytics.Analytics they log and return. */
public class a_2 extends analytics.Analytics {
    /** A failed check (error). */
    public static void e(String message) {
        report(message);
    }

    /** A failed requirement. */
    public static void b(String message) {
        report(message);
    }

    /** A when without a matching branch. */
    public static void k() {
        unreachable();
    }

    /** The handler refused a post because its looper is quitting. */
    public static void p(Handler handler) {
        report(handler + " is shutting down");
    }
}
