// Stand-in for WebRTC's RTP transceiver: a sender/receiver pair of one media type with its direction and mid.
package org.webrtc;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.UUID;

public class RtpTransceiver {
    public enum RtpTransceiverDirection { SEND_RECV, SEND_ONLY, RECV_ONLY, INACTIVE, STOPPED }

    /** The direction a transceiver is added with (its stream ids are not kept here). */
    public static final class RtpTransceiverInit {
        private final RtpTransceiverDirection direction;

        public RtpTransceiverInit(RtpTransceiverDirection direction, List<String> streamIds) {
            this.direction = direction;
        }

        public RtpTransceiverDirection getDirection() {
            return direction;
        }
    }

    private final MediaStreamTrack.MediaType mediaType;
    private final RtpSender sender;
    private final RtpReceiver receiver;
    private RtpTransceiverDirection direction;
    private List<RtpCapabilities.CodecCapability> codecPreferences = Collections.emptyList();
    private String mid;

    public RtpTransceiver(MediaStreamTrack.MediaType mediaType, RtpTransceiverInit init, RtpSender sender) {
        this.mediaType = mediaType;
        this.direction = init != null ? init.getDirection() : RtpTransceiverDirection.SEND_RECV;
        this.sender = sender;
        String trackId = UUID.randomUUID().toString();
        this.receiver = new RtpReceiver(mediaType == MediaStreamTrack.MediaType.MEDIA_TYPE_VIDEO ? new VideoTrack(trackId) : new AudioTrack(trackId));
    }

    public MediaStreamTrack.MediaType getMediaType() {
        return mediaType;
    }

    /** The media section id; null until a description negotiated it. */
    public synchronized String getMid() {
        return mid;
    }

    /** Set by the peer connection when a description gives this transceiver its section. */
    synchronized void setMid(String mid) {
        this.mid = mid;
    }

    public RtpSender getSender() {
        return sender;
    }

    public RtpReceiver getReceiver() {
        return receiver;
    }

    public synchronized boolean isStopped() {
        return direction == RtpTransceiverDirection.STOPPED;
    }

    public synchronized RtpTransceiverDirection getDirection() {
        return direction;
    }

    /** Fails on a stopped transceiver or when asked to stop; stopping goes through stop(). */
    public synchronized boolean setDirection(RtpTransceiverDirection newDirection) {
        if (isStopped() || newDirection == RtpTransceiverDirection.STOPPED) {
            return false;
        }
        direction = newDirection;
        return true;
    }

    public synchronized void setCodecPreferences(List<RtpCapabilities.CodecCapability> codecs) {
        codecPreferences = codecs == null ? Collections.emptyList() : new ArrayList<>(codecs);
    }

    public synchronized void stop() {
        direction = RtpTransceiverDirection.STOPPED;
    }
}
