// Stand-in for WorkManager's NetworkRequestCompat (an optional platform network request), written from its callers here.
package h7;

import android.net.NetworkRequest;

/** Wraps a platform network request; null means none. */
public class h_2 {
    /** The network type used when no request is given, coded as an int (2 connected). */
    public static final int b = 2;

    public final NetworkRequest a;

    public h_2(NetworkRequest request) {
        this.a = request;
    }
}
