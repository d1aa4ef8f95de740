/*
 * Receives WebRTC peer connection events for a CameraStateChannel. ICE connection and gathering
 * states are recorded as metrics while the channel is not released. Connection state changes, new
 * ICE candidates, data channels and incoming video tracks are handed to the channel's executor as
 * tasks. The remaining events are ignored.
 */
package app.call2;

import app.camera.util.SwitchTask;

import org.webrtc.DataChannel;
import org.webrtc.IceCandidate;
import org.webrtc.MediaStream;
import org.webrtc.MediaStreamTrack;
import org.webrtc.PeerConnection;
import org.webrtc.RtpReceiver;
import org.webrtc.RtpTransceiver;
import org.webrtc.VideoTrack;

public final class PeerObserver implements PeerConnection.Observer {

  public final CameraStateChannel owner;

  public PeerObserver(CameraStateChannel session) {
    this.owner = session;
  }

  @Override
  public void onSignalingChange(PeerConnection.SignalingState signalingState) {}

  @Override
  public void onIceConnectionChange(PeerConnection.IceConnectionState state) {
    // The ordinal range check limits recorded ICE connection states to ordinals 0 to 6.
    if (!owner.released.get() && state.ordinal() >= 0 && state.ordinal() < 7) {
      var metrics = owner.metrics;
      if (metrics != null)
        metrics.record(0, state.ordinal(), "sdk.ice_state", "event");
    }
  }

  @Override
  public void onIceConnectionReceivingChange(boolean receiving) {}

  @Override
  public void onIceGatheringChange(PeerConnection.IceGatheringState state) {
    // Gathering states are limited to ordinals 0 to 2 before recording.
    if (!owner.released.get() && state.ordinal() >= 0 && state.ordinal() < 3)
    {
      var metrics = owner.metrics;
      if (metrics != null)
        metrics.record(0, state.ordinal(), "sdk.gathering_state", "event");
    }
  }

  @Override
  public void onConnectionChange(PeerConnection.PeerConnectionState state) {
    // This callback does not look at released, so it records the state and queues the task even
    // after the channel is released.
    var metrics = owner.metrics;
    if (metrics != null)
      metrics.record(0, state.ordinal(), "sdk.state", "event");
    // The state is handled on the channel's executor rather than on the WebRTC callback thread.
    owner.runOnExecutor(new PeerTask(owner, 14, state));
  }

  @Override
  public void onIceCandidate(IceCandidate iceCandidate) {
    owner.runOnExecutor(new PeerTask(iceCandidate, 15, owner));
  }

  @Override
  public void onIceCandidatesRemoved(IceCandidate[] iceCandidates) {}

  @Override
  public void onAddStream(MediaStream mediaStream) {}

  @Override
  public void onRemoveStream(MediaStream mediaStream) {}

  @Override
  public void onDataChannel(DataChannel dataChannel) {
    // The data channel is passed on as a task of kind 28 for the executor.
    owner.runOnExecutor(new SwitchTask(dataChannel, 28));
  }

  @Override
  public void onRenegotiationNeeded() {}

  @Override
  public void onAddTrack(RtpReceiver rtpReceiver, MediaStream[] mediaStreams) {}

  @Override
  public void onTrack(final RtpTransceiver rtpTransceiver) {
    MediaStreamTrack track = rtpTransceiver.getReceiver().track();
    // Only video tracks are forwarded, together with the transceiver's mid; audio or absent tracks
    // are ignored.
    VideoTrack videoTrack = track instanceof VideoTrack ? (VideoTrack) track : null;
    if (videoTrack != null) {
      String mid = rtpTransceiver.getMid();
      ScreenShareTask task = new ScreenShareTask(owner, mid, videoTrack, 4);
      owner.runOnExecutor(task);
    }
  }
}
