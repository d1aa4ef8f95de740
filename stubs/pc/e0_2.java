// Stand-in for Firebase messaging's service-connection bind request, written from its callers here.
package pc;

import android.content.Intent;

/** An intent waiting for the messaging service; b completes when it has been handled. */
public class e0_2 {
    public final Intent a;
    public final xa.h_2 b = new xa.h_2();

    public e0_2(Intent intent) {
        this.a = intent;
    }
}
