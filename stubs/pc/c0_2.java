// Stand-in for Firebase messaging's WakeLockHolder, written from its callers here.
package pc;

import android.content.Intent;

/** Firebase's wake lock is not taken here; completing a wakeful intent only drops its mark. */
public final class c0_2 {
    public static final String WAKEFUL = "com.google.firebase.iid.WakeLockHolder.wakefulintent";

    private c0_2() {
    }

    public static void c(Intent intent) {
        intent.removeExtra(WAKEFUL);
    }
}
