// Stand-in for Play services auth's save-password result, written from its callers here.
package r9;

import android.app.PendingIntent;

/** The pending intent (n) that runs the save flow's UI. */
public class b_2 {
    public final PendingIntent n;

    public b_2(PendingIntent n) {
        this.n = n;
    }
}
