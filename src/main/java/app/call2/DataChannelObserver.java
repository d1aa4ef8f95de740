/*
 * Adapts WebRTC data-channel callbacks for a camera-state channel. Buffer and state changes are
 * re-posted as tasks on the owner's executor, and two-byte binary messages carrying a kind and a
 * value are range-checked and forwarded as video events.
 */
package app.call2;

import org.webrtc.DataChannel;

public final class DataChannelObserver implements DataChannel.Observer {
    public final CameraStateChannel owner;
    public final DataChannel channel;

    public DataChannelObserver(CameraStateChannel owner, DataChannel channel) {
        this.owner = owner;
        this.channel = channel;
    }

    @Override // org.webrtc.DataChannel.Observer
    public final void onBufferedAmountChange(long previousAmount) {
        CameraStateChannel peerSession = this.owner;
        // The previous amount is ignored, and only the change itself is signalled.
        peerSession.runOnExecutor(new PeerTrackTask(peerSession, 6));
    }

    @Override // org.webrtc.DataChannel.Observer
    public final void onStateChange() {
        CameraStateChannel peerSession = this.owner;
        DataChannel dataChannel = this.channel;
        peerSession.runOnExecutor(new PeerTask(peerSession, 16, dataChannel));
    }

    @Override // org.webrtc.DataChannel.Observer
    public final void onMessage(DataChannel.Buffer buffer) {
        // Only binary messages of exactly two remaining bytes are considered, and anything else is
        // dropped.
        if (!buffer.binary || buffer.data.remaining() != 2) {
            return;
        }
        byte kind = buffer.data.get();
        byte value = buffer.data.get();
        // Accepted values: kind 1 takes 0..1, kind 2 takes 0..2, kind 3 takes 0..3.
        if (kind != 1 ? kind != 2 ? kind == 3 && value >= 0 && value < 4 : value >= 0 && value < 3 : value >= 0 && value < 2) {
            CameraStateChannel peerSession = this.owner;
            peerSession.runOnExecutor(new VideoEventTask(peerSession, kind, value));
        }
    }
}
