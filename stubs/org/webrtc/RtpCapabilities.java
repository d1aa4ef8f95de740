// Stand-in for WebRTC's RTP capabilities: the codecs a sender or receiver can use.
package org.webrtc;

import java.util.List;
import java.util.Map;

public class RtpCapabilities {
    /** One codec: its name, clock rate and format parameters. */
    public static class CodecCapability {
        public int preferredPayloadType;
        public String name;
        public MediaStreamTrack.MediaType kind;
        public Integer clockRate;
        public Integer numChannels;
        public Map<String, String> parameters;

        public CodecCapability(int preferredPayloadType, String name, MediaStreamTrack.MediaType kind, Integer clockRate, Integer numChannels, Map<String, String> parameters) {
            this.preferredPayloadType = preferredPayloadType;
            this.name = name;
            this.kind = kind;
            this.clockRate = clockRate;
            this.numChannels = numChannels;
            this.parameters = parameters;
        }
    }

    /**
     * Only codecs are kept; WebRTC's capabilities also list header extensions.
     */
    public final List<CodecCapability> codecs;

    public RtpCapabilities(List<CodecCapability> codecs) {
        this.codecs = codecs;
    }
}
