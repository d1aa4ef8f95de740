/*
 * Turns default-network callbacks into PeerTask kind 12 runs on the call's executor, so the
 * channel sees network changes on its own thread.
 */
package network;

import android.net.Network;
import app.call2.CameraStateChannel;
import app.call2.PeerTask;

/** Tells a call's channel of each change of the default network, by its network id. */
public final class NetworkWatcher extends NetworkCallback {
    public final CameraStateChannel call;
    public final int kind;

    public NetworkWatcher(CameraStateChannel call, int kind) {
        this.call = call;
        this.kind = kind;
    }

    @Override
    public void onAvailable(Network network) {
        // The Network's hashCode is used as its id; a loss always reports 0.
        report(network.hashCode());
    }

    @Override
    public void onLost(Network network) {
        report(0);
    }

    void report(int networkId) {
        PeerTask task = new PeerTask(call, 12, Integer.valueOf(networkId));
        call.runOnExecutor(task::invoke);
    }
}
