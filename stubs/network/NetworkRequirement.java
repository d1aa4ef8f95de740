// Stand-in for WorkManager's NetworkRequestCompat; one class with h7.h_2, written from its callers here.
package network;

import android.net.NetworkRequest;

public class NetworkRequirement extends h7.h_2 {
    /** The network type used when no request is given (2 connected). */
    public static final int DEFAULT_TYPE = b;

    public NetworkRequirement(NetworkRequest request) {
        super(request);
    }
}
