/*
 * Runs one of three teardown steps for a CameraStateChannel, chosen by kind. Kind 0 only schedules
 * ChannelTask 3 on the channel's executor. Kind 1 releases the video transceiver and stops the
 * camera. Any other kind also drops the network callback and network references and closes the
 * data channel. It then finishes through the media controller's executor, or by disposing the
 * connection directly when there is no controller.
 */
package app.call2;

import android.net.ConnectivityManager;

import org.webrtc.DataChannel;

import callbacks.ValueSupplier;
import values.Pair2;
import network.NetworkCallback;

public final class CallTeardownTask implements Runnable {
    public final int kind;
    public final CameraStateChannel peerTrack;

    public CallTeardownTask(CameraStateChannel peerTrack, int kind) {
        this.kind = kind;
        this.peerTrack = peerTrack;
    }

    @Override
    public final void run() {
        switch (kind) {
            case 0: {
                CameraStateChannel channel = this.peerTrack;
                channel.executor.execute(new ChannelTask(channel, 3));
                return;
            }
            case 1: {
                CameraStateChannel channel = this.peerTrack;
                // The pair's second element is the release action for the current transceiver; it
                // runs before the field is cleared, and a null pair or null action is skipped.
                Pair2<?, ?> old = channel.videoTransceiver;
                if (old != null) {
                    ValueSupplier release = (ValueSupplier) old.getSecond();
                    if (release != null) {
                        release.invoke();
                    }
                }
                channel.videoTransceiver = null;
                CallMediaController controller = channel.callbacks.audioSession;
                if (controller != null) {
                    CallMediaController.stopCamera(controller);
                }
                return;
            }
            default: {
                CameraStateChannel channel = this.peerTrack;
                NetworkCallback networkCallback = channel.networkCallback;
                if (networkCallback != null) {
                    // unregisterNetworkCallback throws if the callback is not registered; any
                    // throwable is swallowed so the rest of the teardown still runs.
                    try {
                        ConnectivityManager connectivity = channel.callbacks.context.getSystemService(ConnectivityManager.class);
                        if (connectivity != null) {
                            connectivity.unregisterNetworkCallback(networkCallback);
                        }
                    } catch (Throwable ignored) {
                        // unregistering is best effort
                    }
                }
                channel.networkCallback = null;
                channel.network = null;
                // boundNetwork is cleared while holding networkLock, unlike the two fields just
                // above.
                synchronized (channel.networkLock) {
                    channel.boundNetwork = null;
                }
                Pair2<?, ?> old = channel.videoTransceiver;
                if (old != null) {
                    ValueSupplier release = (ValueSupplier) old.getSecond();
                    if (release != null) {
                        release.invoke();
                    }
                }
                channel.videoTransceiver = null;
                DataChannel dataChannel = channel.dataChannel;
                // Observer removal, close and dispose run in that order; the field is cleared
                // afterward whether or not a channel existed.
                if (dataChannel != null) {
                    dataChannel.unregisterObserver();
                    dataChannel.close();
                    dataChannel.dispose();
                }
                channel.dataChannel = null;
                CallMediaController controller = channel.callbacks.audioSession;
                if (controller != null) {
                    ChannelTask finish = new ChannelTask(channel, 1);
                    // The pending counter is raised before the MediaTask carrying the final
                    // ChannelTask is queued; without a controller the connection is disposed here
                    // instead.
                    controller.pendingTasks.increment();
                    controller.executor.execute(new MediaTask(controller, 0, finish));
                } else {
                    channel.disposeConnection();
                }
                return;
            }
        }
    }
}
