/*
 * Reports the device's active network to an event stream. onListen stores the sink, registers a
 * NetworkCallbackListener as the default-network callback on host's ConnectivityManager, and posts
 * a DispatchRunnable holding a description of the current network to the main looper. onCancel
 * unregisters that callback. As a BroadcastReceiver, onReceive also sends the current description
 * straight to the stored sink. eventSink and networkCallback are the state these calls share.
 */
package app.network;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.os.Handler;
import android.os.Looper;

import c7.NetworkCallbackListener;

import java.util.ArrayList;

import ke.CallTransport;
import media.effect.DispatchRunnable;

public final class NetworkStateReceiver extends BroadcastReceiver implements je.i {
    public final CallTransport host;
    public je.h_2 eventSink;
    public NetworkCallbackListener networkCallback;
    public final Handler mainHandler = new Handler(Looper.getMainLooper());

    public NetworkStateReceiver(CallTransport host) {
        this.host = host;
    }

    @Override
    public final void onReceive(Context context, Intent intent) {
        // Broadcasts that arrive before onListen has stored a sink are ignored.
        je.h_2 sink = eventSink;
        if (sink != null) {
            ConnectivityManager connectivity =
                (ConnectivityManager) host.connectivity;
            // The capabilities of whichever network is active at broadcast time are turned into a
            // list by CallTransport.describeNetwork and sent as one event.
            sink.success(
                CallTransport.describeNetwork(
                    connectivity.getNetworkCapabilities(
                        connectivity.getActiveNetwork())));
        }
    }

    @Override
    public final void onListen(Object obj, je.g sink) {
        eventSink = (je.h_2) sink;
        NetworkCallbackListener networkCallbackListener = new NetworkCallbackListener(this, 3);
        networkCallback = networkCallbackListener;
        CallTransport callTransport = host;
        ((ConnectivityManager) callTransport.connectivity)
            .registerDefaultNetworkCallback(networkCallbackListener);
        ConnectivityManager connectivity =
            (ConnectivityManager) callTransport.connectivity;

        ArrayList desc =
            CallTransport.describeNetwork(
                connectivity.getNetworkCapabilities(
                    connectivity.getActiveNetwork()));

        DispatchRunnable log = new DispatchRunnable(this, 10, desc);

        // The first description goes out from the main thread through mainHandler, not on the
        // thread that called onListen.
        mainHandler.post(log);
    }

    @Override
    public final void onCancel(Object obj) {

        NetworkCallbackListener networkCallbackListener = networkCallback;

        // Unregister errors are swallowed and finally always clears networkCallback, so a second
        // cancel, or a cancel before any listen, does nothing.
        if (networkCallbackListener != null) try {

            ConnectivityManager manager = (ConnectivityManager) host.connectivity;
            manager.unregisterNetworkCallback(networkCallbackListener);

        } catch (Exception e) {
        } finally {

            networkCallback = null;

        }
    }
}
