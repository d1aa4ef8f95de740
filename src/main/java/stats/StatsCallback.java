/*
 * Hands each delivered report, with the trace captured at construction, to ScreenShareTask kind 3
 * on the call's executor, so analysis runs there rather than on the thread WebRTC calls back on.
 */
package stats;

import app.call2.CameraStateChannel;
import app.call2.CallTrace;
import app.call2.ScreenShareTask;
import org.webrtc.RTCStatsCollectorCallback;
import org.webrtc.RTCStatsReport;

/** Takes a stats report of the peer connection to the call's executor for analysis. */
public final class StatsCallback implements RTCStatsCollectorCallback {
    public final CameraStateChannel call;
    public final int kind;
    public final CallTrace trace;

    public StatsCallback(CameraStateChannel call, int kind, CallTrace trace) {
        this.call = call;
        this.kind = kind;
        this.trace = trace;
    }

    @Override
    public void onStatsDelivered(RTCStatsReport report) {
        call.runOnExecutor(new ScreenShareTask(report, call, trace, 3));
    }
}
