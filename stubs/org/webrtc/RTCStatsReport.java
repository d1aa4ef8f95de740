// Stand-in for WebRTC's stats report: a timestamp and the stats objects keyed by id.
package org.webrtc;

import java.util.Collections;
import java.util.Map;

public class RTCStatsReport {
    /**
     * Read only by toString, since this stub lacks WebRTC's getTimestampUs.
     */
    private final long timestampUs;
    private final Map<String, RTCStats> stats;

    public RTCStatsReport(long timestampUs, Map<String, RTCStats> stats) {
        this.timestampUs = timestampUs;
        this.stats = Collections.unmodifiableMap(stats);
    }

    public Map<String, RTCStats> getStatsMap() {
        return stats;
    }

    @Override
    public String toString() {
        return "{ timestampUs: " + timestampUs + ", stats: " + stats.values() + " }";
    }
}
