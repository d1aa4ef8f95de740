// Stand-in for Play services' ConnectionResult, written from its callers here.
package w9;

import android.app.PendingIntent;

/** Connection outcome: status code, optional resolution and message. */
public class a_2 {
    public final int n;
    public final PendingIntent o;
    public final String p;

    public a_2(int statusCode, PendingIntent resolution, String message) {
        this.n = statusCode;
        this.o = resolution;
        this.p = message;
    }

    @Override
    public String toString() {
        return "ConnectionResult{statusCode=" + n + ", message=" + p + "}";
    }
}
