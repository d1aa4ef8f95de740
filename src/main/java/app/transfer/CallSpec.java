/*
 * Snapshots a TaskState under a request id into final fields. Headers and params are wrapped in
 * unmodifiable views, and compactEnabled and runImmediately are derived from the task's retry
 * count, body, flags and mode.
 */
package app.transfer;

import java.util.Collections;
import java.util.List;
import java.util.Map;

public final class CallSpec {
    public final Receipt body;
    public final boolean chunked;
    public final boolean compactEnabled;
    public final long deadlineMs;
    public final List headers;
    public final PlaybackState mode;
    public final Map params;
    public final CloudUploadPlan origin;
    public final long requestId;
    public final boolean runImmediately;
    public final boolean streaming;

    public CallSpec(long requestId, TaskState spec) {
        this.requestId = requestId;
        this.origin = spec.request;
        this.mode = spec.priority;
        // Collections.unmodifiableList only blocks writes made through this field; it is a view
        // over whatever ye.j_2.m0 returns.
        List headers = Collections.unmodifiableList(ye.j_2.m0(spec.queue));
        this.headers = headers;
        Map paramsMap = Collections.unmodifiableMap(ye.v_2.U(spec.listeners));
        this.params = paramsMap;
        this.body = spec.result;
        boolean streaming = spec.done;
        this.streaming = streaming;
        this.chunked = spec.closed;
        // The threshold is inclusive: a retryCount of 7 gives false, and 8 or more gives true.
        boolean compactEnabled = spec.retryCount >= 8;
        this.compactEnabled = compactEnabled;
        // deadlineMs takes spec.startTime unchanged, with no offset added.
        this.deadlineMs = spec.startTime;
        // True only with no body, no streaming, retryCount below 8 and mode run. A retryCount of 8
        // alone makes it false.
        this.runImmediately = (compactEnabled || streaming || this.body != null || this.mode != PlaybackState.run) ? false : true;
    }
}
