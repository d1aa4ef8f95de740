// Stand-in for CameraX's Recorder.State, written from its callers here.
package app.call.dispatch;

public enum k0_2 {
    CONFIGURING,
    PENDING_RECORDING,
    PENDING_PAUSED,
    IDLING,
    RECORDING,
    PAUSED,
    STOPPING,
    RESETTING,
    ERROR
}
