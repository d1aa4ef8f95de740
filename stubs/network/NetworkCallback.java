// Stand-in for the platform's network callback, written from its callers here.
package network;

import android.net.ConnectivityManager;

public class NetworkCallback extends ConnectivityManager.NetworkCallback {
}
