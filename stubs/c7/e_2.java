// Stand-in for WorkManager's per-request network callback (before API 30), written from its callers here.
package c7;

import android.net.ConnectivityManager;
import android.net.Network;
import android.net.NetworkCapabilities;

/** Tells the listener the request is met when capabilities arrive, and not met when the network is lost. */
public class e_2 extends ConnectivityManager.NetworkCallback {
    public final f_2 listener;

    public e_2(f_2 listener) {
        this.listener = listener;
    }

    @Override
    public void onCapabilitiesChanged(Network network, NetworkCapabilities capabilities) {
        listener.c(a_2.a);
    }

    @Override
    public void onLost(Network network) {
        listener.c(new b_2(7));
    }
}
