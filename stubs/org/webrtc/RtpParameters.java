// Stand-in for WebRTC's RTP parameters of a sender: degradation preference and per-encoding limits.
package org.webrtc;

import java.util.ArrayList;
import java.util.List;

public class RtpParameters {
    public enum DegradationPreference { DISABLED, MAINTAIN_FRAMERATE, MAINTAIN_RESOLUTION, BALANCED }

    /** Limits of one encoding (simulcast layer); null leaves a limit unset. */
    public static class Encoding {
        public String rid;
        public boolean active = true;
        public double bitratePriority = 1.0;
        public int networkPriority = 1;
        public Integer maxBitrateBps;
        public Integer minBitrateBps;
        public Integer maxFramerate;
        public Integer numTemporalLayers;
        public Double scaleResolutionDownBy;

        public Encoding(String rid, boolean active, Double scaleResolutionDownBy) {
            this.rid = rid;
            this.active = active;
            this.scaleResolutionDownBy = scaleResolutionDownBy;
        }

        Encoding copy() {
            Encoding c = new Encoding(rid, active, scaleResolutionDownBy);
            c.bitratePriority = bitratePriority;
            c.networkPriority = networkPriority;
            c.maxBitrateBps = maxBitrateBps;
            c.minBitrateBps = minBitrateBps;
            c.maxFramerate = maxFramerate;
            c.numTemporalLayers = numTemporalLayers;
            return c;
        }
    }

    public final String transactionId;
    public DegradationPreference degradationPreference;
    /**
     * Only the degradation preference and encodings are kept; WebRTC's parameters also carry
     * codecs, header extensions and RTCP settings.
     */
    public final List<Encoding> encodings;

    public RtpParameters(String transactionId, DegradationPreference degradationPreference, List<Encoding> encodings) {
        this.transactionId = transactionId;
        this.degradationPreference = degradationPreference;
        this.encodings = encodings;
    }

    /** A deep copy, so a caller's edits reach the sender only through setParameters. */
    RtpParameters copy() {
        List<Encoding> list = new ArrayList<>();
        for (Encoding e : encodings) {
            list.add(e.copy());
        }
        return new RtpParameters(transactionId, degradationPreference, list);
    }
}
