// Stand-in for Media3's NetworkTypeObserver listener registration, written from its callers here.
package util;

import java.lang.ref.WeakReference;

public final class NetworkWatcher {
    /** Tells the current network type (C.NETWORK_TYPE_*). */
    public interface TypeSource {
        int getNetworkType();
    }

    public final WeakReference<Object> listenerRef;
    public final TypeSource typeSource;

    public NetworkWatcher(Object listener, TypeSource typeSource) {
        this.listenerRef = new WeakReference<>(listener);
        this.typeSource = typeSource;
    }
}
