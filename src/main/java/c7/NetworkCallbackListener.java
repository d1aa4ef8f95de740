/*
 * Default-network callback that turns each network change into a description and posts it to the
 * owning receiver's main handler. There the description goes to the event sink, if one is set.
 * Every path reads its state through the owner, which must be a NetworkStateReceiver.
 */
package c7;

import android.net.ConnectivityManager;
import android.net.Network;
import android.net.NetworkCapabilities;

import app.network.NetworkStateReceiver;
import ke.CallTransport;

/**
 * Default-network callback that reports each change of the network to the receiver's event sink,
 * on the receiver's main handler.
 */
public final class NetworkCallbackListener extends ConnectivityManager.NetworkCallback {
    /**
     * Cast to NetworkStateReceiver on every callback without a check, so any other type fails at
     * the first event.
     */
    public final Object owner;
    public final int kind;

    public NetworkCallbackListener(Object owner, int kind) {
        this.owner = owner;
        this.kind = kind;
    }

    @Override
    public void onCapabilitiesChanged(Network network, NetworkCapabilities capabilities) {
        report(capabilities);
    }

    @Override
    public void onLost(Network network) {
        NetworkStateReceiver receiver = (NetworkStateReceiver) owner;
        ConnectivityManager connectivity = (ConnectivityManager) receiver.host.connectivity;
        // A lost network has no capabilities left, so the active network's capabilities are
        // reported instead; that may be another network or none.
        report(connectivity.getNetworkCapabilities(connectivity.getActiveNetwork()));
    }

    private void report(NetworkCapabilities capabilities) {
        NetworkStateReceiver receiver = (NetworkStateReceiver) owner;
        // The description is built on the callback thread before posting, so only the finished
        // value crosses to the main thread.
        Object description = CallTransport.describeNetwork(capabilities);
        receiver.mainHandler.post(() -> {
            je.h_2 sink = receiver.eventSink;
            // The sink is read when the posted block runs, so a sink cleared in the meantime drops
            // the update instead of failing.
            if (sink != null) {
                sink.success(description);
            }
        });
    }
}
