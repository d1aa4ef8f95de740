// Stand-in for Play services' credential-flow result holding the flow's pending intent, written from its callers here.
package ja;

import android.app.PendingIntent;

public class e_2 extends r9.b_2 {

    public e_2(PendingIntent n) {
        super(n);
    }
}
