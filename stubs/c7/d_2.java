// Stand-in for WorkManager's network-callback unregistering step, written from its callers here.
package c7;

import android.net.ConnectivityManager;
import kotlin.jvm.functions.Function0;

/**
 * Unregisters when run. Kind 1: drops request a from the shared callback, which is unregistered with
 * its last request. Kind 0: unregisters callback c when a (a pf.n_2) says it was registered.
 */
public class d_2 implements Function0<Object> {
    public final Object a;
    public final ConnectivityManager manager;
    public final ConnectivityManager.NetworkCallback c;
    public final int kind;

    public d_2(Object a, ConnectivityManager manager, ConnectivityManager.NetworkCallback callback, int kind) {
        this.a = a;
        this.manager = manager;
        this.c = callback;
        this.kind = kind;
    }

    @Override
    public Object invoke() {
        if (kind == 1) {
            synchronized (k_2.b) {
                k_2.c.remove(a);
                if (k_2.c.isEmpty()) {
                    manager.unregisterNetworkCallback(c);
                }
            }
        } else if (((pf.n_2) a).n) {
            manager.unregisterNetworkCallback(c);
        }
        return kotlin.Unit.INSTANCE;
    }
}
