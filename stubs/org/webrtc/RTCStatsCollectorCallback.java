// Stand-in for WebRTC's stats callback: receives one collected report.
package org.webrtc;

public interface RTCStatsCollectorCallback {
    void onStatsDelivered(RTCStatsReport report);
}
