// Stand-in for WebRTC's peer connection; the native engine is absent, so it keeps the negotiated state and answers observers at once.
package org.webrtc;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class PeerConnection {
    public enum SignalingState { STABLE, HAVE_LOCAL_OFFER, HAVE_LOCAL_PRANSWER, HAVE_REMOTE_OFFER, HAVE_REMOTE_PRANSWER, CLOSED }

    public enum IceConnectionState { NEW, CHECKING, CONNECTED, COMPLETED, FAILED, DISCONNECTED, CLOSED }

    public enum IceGatheringState { NEW, GATHERING, COMPLETE }

    public enum PeerConnectionState { NEW, CONNECTING, CONNECTED, DISCONNECTED, FAILED, CLOSED }

    public enum SdpSemantics { PLAN_B, UNIFIED_PLAN }

    public enum BundlePolicy { BALANCED, MAXBUNDLE, MAXCOMPAT }

    public enum RtcpMuxPolicy { NEGOTIATE, REQUIRE }

    public enum IceTransportsType { NONE, RELAY, NOHOST, ALL }

    /** Receives the connection's state changes, candidates, channels and tracks. */
    public interface Observer {
        void onSignalingChange(SignalingState newState);

        void onIceConnectionChange(IceConnectionState newState);

        default void onConnectionChange(PeerConnectionState newState) {}

        void onIceConnectionReceivingChange(boolean receiving);

        void onIceGatheringChange(IceGatheringState newState);

        void onIceCandidate(IceCandidate candidate);

        void onIceCandidatesRemoved(IceCandidate[] candidates);

        void onAddStream(MediaStream stream);

        void onRemoveStream(MediaStream stream);

        void onDataChannel(DataChannel dataChannel);

        void onRenegotiationNeeded();

        default void onAddTrack(RtpReceiver receiver, MediaStream[] mediaStreams) {}

        default void onTrack(RtpTransceiver transceiver) {}
    }

    /** A STUN or TURN server with its credentials. */
    public static class IceServer {
        public final List<String> urls;
        public final String username;
        public final String password;

        IceServer(List<String> urls, String username, String password) {
            this.urls = urls;
            this.username = username;
            this.password = password;
        }

        public static Builder builder(String url) {
            return new Builder(Collections.singletonList(url));
        }

        public static Builder builder(List<String> urls) {
            return new Builder(urls);
        }

        /** Collects one server's address and credentials. */
        public static class Builder {
            private final List<String> urls;
            private String username = "";
            private String password = "";

            Builder(List<String> urls) {
                this.urls = new ArrayList<>(urls);
            }

            public Builder setUsername(String username) {
                this.username = username;
                return this;
            }

            public Builder setPassword(String password) {
                this.password = password;
                return this;
            }

            public IceServer createIceServer() {
                return new IceServer(urls, username, password);
            }
        }
    }

    /** Options a connection is created with. */
    public static class RTCConfiguration {
        public List<IceServer> iceServers;
        public SdpSemantics sdpSemantics = SdpSemantics.UNIFIED_PLAN;
        public BundlePolicy bundlePolicy = BundlePolicy.BALANCED;
        public RtcpMuxPolicy rtcpMuxPolicy = RtcpMuxPolicy.REQUIRE;
        public IceTransportsType iceTransportsType = IceTransportsType.ALL;
        public int iceCandidatePoolSize;

        public RTCConfiguration(List<IceServer> iceServers) {
            this.iceServers = iceServers;
        }
    }

    public final RTCConfiguration configuration;
    public final Observer observer;
    private final List<DataChannel> dataChannels = new ArrayList<>();
    private final List<IceCandidate> remoteCandidates = new ArrayList<>();
    private final List<RtpTransceiver> transceivers = new ArrayList<>();
    private final java.util.Set<RtpTransceiver> announced = new java.util.HashSet<>();
    private SessionDescription localDescription;
    private SessionDescription remoteDescription;
    private boolean closed;

    public PeerConnection(RTCConfiguration configuration, Observer observer) {
        this.configuration = configuration;
        this.observer = observer;
    }

    public SessionDescription getLocalDescription() {
        return localDescription;
    }

    public DataChannel createDataChannel(String label, DataChannel.Init init) {
        DataChannel channel = new DataChannel(label, init);
        dataChannels.add(channel);
        return channel;
    }

    public void setLocalDescription(SdpObserver sdpObserver, SessionDescription description) {
        // Any description is stored and success is reported at once, with no parsing or
        // signaling-state check, and onSignalingChange is never called; in WebRTC this call runs
        // asynchronously and can fail.
        localDescription = description;
        assignMids();
        sdpObserver.onSetSuccess();
    }

    public void setRemoteDescription(SdpObserver sdpObserver, SessionDescription description) {
        remoteDescription = description;
        assignMids();
        sdpObserver.onSetSuccess();
        // onTrack fires for receiving transceivers added on this side, not for media sections
        // found in the remote description as in WebRTC.
        announceRemoteTracks();
    }

    /** A negotiated description gives each transceiver without a media section the next one, numbered in order. */
    private void assignMids() {
        for (int i = 0; i < transceivers.size(); i++) {
            if (transceivers.get(i).getMid() == null) {
                // Mids here are list indexes; WebRTC takes them from the negotiated description.
                transceivers.get(i).setMid(Integer.toString(i));
            }
        }
    }

    /** Tells the observer once of each receiving transceiver the remote side now sends to. */
    private void announceRemoteTracks() {
        for (RtpTransceiver transceiver : new ArrayList<>(transceivers)) {
            RtpTransceiver.RtpTransceiverDirection direction = transceiver.getDirection();
            boolean receives = direction == RtpTransceiver.RtpTransceiverDirection.SEND_RECV || direction == RtpTransceiver.RtpTransceiverDirection.RECV_ONLY;
            if (receives && announced.add(transceiver) && observer != null) {
                observer.onTrack(transceiver);
            }
        }
    }

    public void createOffer(SdpObserver sdpObserver, MediaConstraints constraints) {
        // The offer has no media or data sections and ignores the constraints; WebRTC's offer
        // describes each transceiver and data channel.
        sdpObserver.onCreateSuccess(new SessionDescription(SessionDescription.Type.OFFER, emptySdp()));
    }

    public void createAnswer(SdpObserver sdpObserver, MediaConstraints constraints) {
        if (remoteDescription == null) {
            sdpObserver.onCreateFailure("No remote offer to answer");
            return;
        }
        sdpObserver.onCreateSuccess(new SessionDescription(SessionDescription.Type.ANSWER, emptySdp()));
    }

    private static String emptySdp() {
        return "v=0\r\no=- 0 2 IN IP4 " + java.net.InetAddress.getLoopbackAddress().getHostAddress() + "\r\ns=-\r\nt=0 0\r\n";
    }

    /** Sends {@code track} on a new transceiver; returns its sender, or null once closed. */
    public RtpSender addTrack(MediaStreamTrack track, List<String> streamIds) {
        if (closed) {
            // A closed connection gives null here, where WebRTC's Java binding throws
            // IllegalStateException.
            return null;
        }
        return addTransceiver(track, new RtpTransceiver.RtpTransceiverInit(RtpTransceiver.RtpTransceiverDirection.SEND_RECV, streamIds)).getSender();
    }

    public RtpTransceiver addTransceiver(MediaStreamTrack track, RtpTransceiver.RtpTransceiverInit init) {
        MediaStreamTrack.MediaType type = track instanceof VideoTrack
                ? MediaStreamTrack.MediaType.MEDIA_TYPE_VIDEO : MediaStreamTrack.MediaType.MEDIA_TYPE_AUDIO;
        RtpTransceiver transceiver = new RtpTransceiver(type, init, new RtpSender(track));
        transceivers.add(transceiver);
        return transceiver;
    }

    public RtpTransceiver addTransceiver(MediaStreamTrack.MediaType mediaType, RtpTransceiver.RtpTransceiverInit init) {
        RtpTransceiver transceiver = new RtpTransceiver(mediaType, init, new RtpSender(null));
        transceivers.add(transceiver);
        return transceiver;
    }

    public List<RtpTransceiver> getTransceivers() {
        return Collections.unmodifiableList(new ArrayList<>(transceivers));
    }

    /** Delivers a report; with no transport running it holds no stats. */
    public void getStats(RTCStatsCollectorCallback callback) {
        // The report is always empty, stamped with System.nanoTime in microseconds.
        callback.onStatsDelivered(new RTCStatsReport(System.nanoTime() / 1000L, Collections.emptyMap()));
    }

    public boolean addIceCandidate(IceCandidate candidate) {
        if (closed || remoteDescription == null) {
            return false;
        }
        // Candidates are only stored; no ICE checks run, so no ICE or connection state change is
        // ever reported.
        remoteCandidates.add(candidate);
        return true;
    }

    public void addIceCandidate(IceCandidate candidate, AddIceObserver addIceObserver) {
        if (addIceCandidate(candidate)) {
            addIceObserver.onAddSuccess();
        } else {
            addIceObserver.onAddFailure(closed ? "Peer connection is closed" : "No remote description");
        }
    }

    public void close() {
        closed = true;
        for (DataChannel channel : dataChannels) {
            channel.close();
        }
        for (RtpTransceiver transceiver : transceivers) {
            transceiver.stop();
        }
    }

    public void dispose() {
        close();
        dataChannels.clear();
        remoteCandidates.clear();
        transceivers.clear();
        announced.clear();
    }
}
