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
        this.origin = spec.origin;
        this.mode = spec.mode;
        // Headers and params are wrapped as unmodifiable, so they cannot be changed through this
        // object.
        List headers = Collections.unmodifiableList(ye.j_2.m0(spec.headers));
        this.headers = headers;
        Map paramsMap = Collections.unmodifiableMap(ye.v_2.U(spec.params));
        this.params = paramsMap;
        this.body = spec.body;
        boolean streaming = spec.streaming;
        this.streaming = streaming;
        this.chunked = spec.chunked;
        boolean compactEnabled = spec.compactLevel >= 8;
        this.compactEnabled = compactEnabled;
        this.deadlineMs = spec.deadlineMs;
        // True only with no body, no streaming, compactLevel below 8 and mode run. A compactLevel
        // of 8 alone makes it false.
        this.runImmediately = (compactEnabled || streaming || this.body != null || this.mode != PlaybackState.run) ? false : true;
    }
}
