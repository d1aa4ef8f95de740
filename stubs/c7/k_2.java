// Stand-in for WorkManager's SharedNetworkCallback (API 30 and later), written from its callers here.
package c7;

import android.net.ConnectivityManager;
import android.net.Network;
import android.net.NetworkCapabilities;
import android.net.NetworkRequest;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/** One default-network callback for every request: each listener (in c, under lock b) hears whether its request is met. */
public final class k_2 extends ConnectivityManager.NetworkCallback {
    public static final k_2 a = new k_2();
    public static final Object b = new Object();
    public static final Map<NetworkRequest, f_2> c = new LinkedHashMap<>();

    private k_2() {
    }

    @Override
    public void onCapabilitiesChanged(Network network, NetworkCapabilities capabilities) {
        List<Map.Entry<NetworkRequest, f_2>> entries;
        synchronized (b) {
            entries = new ArrayList<>(c.entrySet());
        }
        for (Map.Entry<NetworkRequest, f_2> entry : entries) {
            entry.getValue().c(entry.getKey().canBeSatisfiedBy(capabilities) ? a_2.a : new b_2(7));
        }
    }

    @Override
    public void onLost(Network network) {
        List<f_2> listeners;
        synchronized (b) {
            listeners = new ArrayList<>(c.values());
        }
        for (f_2 listener : listeners) {
            listener.c(new b_2(7));
        }
    }
}
