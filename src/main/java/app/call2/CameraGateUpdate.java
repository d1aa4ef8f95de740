/*
 * Stores the gate value on the VideoCaptureController and logs a video.camera_gates event only
 * when the value differs from the stored sinkCount. startCamera is called on every invocation,
 * even when nothing changed.
 */
package app.call2;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Intrinsics;

/** Records a changed camera gate count, then restarts the camera. */
public final class CameraGateUpdate implements Function0 {
    public final VideoCaptureController state;
    public final int value;

    public CameraGateUpdate(VideoCaptureController state, int value) {
        this.state = state;
        this.value = value;
    }

    @Override
    public final Object invoke() {
        VideoCaptureController state = this.state;
        int value = this.value;
        // A null sinkCount counts as a change, so the first value is always stored and logged.
        if (state.sinkCount == null || !Intrinsics.areEqual(state.sinkCount, Integer.valueOf(value))) {
            state.sinkCount = Integer.valueOf(value);
            CallTrace eventLogger = state.eventLogger;
            if (eventLogger != null) {
                eventLogger.record(0, value, "video.camera_gates", "event");
            }
        }
        state.startCamera();
        return Unit.INSTANCE;
    }
}
