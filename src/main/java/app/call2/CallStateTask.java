/*
 * Runs one of two unrelated actions through of.a_2's a(), picked by mode, which each constructor
 * fixes. Built from a VideoCaptureController, it stores the fullscreen flag on the controller and
 * starts the camera. Built from a flag and a CallRecord, it inspects the current CallRegistry
 * session's remote state for that call and returns a Boolean.
 */
package app.call2;

public final class CallStateTask implements of.a_2 {
    public final int mode;
    /**
     * Holds either the CallRecord or the VideoCaptureController; mode tells a() which cast is
     * valid.
     */
    public final Object target;
    public final boolean flag;

    public CallStateTask(VideoCaptureController controller, boolean fullscreen) {
        this.mode = 1;
        this.target = controller;
        this.flag = fullscreen;
    }

    @Override
    public final Object a() {
        switch (this.mode) {
            case 0:
                {
                    CallRecord record = (CallRecord) this.target;
                    CallSession current = CallRegistry.currentSession;
                    IncomingCall companion = null;
                    // A closed current session counts as no session.
                    if (current == null || current.closed) {
                        current = null;
                    }
                    if (current != null) {
                        IncomingCall remote = current.remoteState;
                        // The remote state is used as the companion only when it is not released
                        // and its callId equals the record's.
                        if (remote != null && !remote.released && remote.callId.equals(record.callId)) {
                            companion = remote;
                        }
                    }
                    boolean result = true;
                    // The result stays true when the companion is closed. If a companion is active
                    // or closing, the result is false unless the flag is unset, callInfo is null,
                    // closeOnce exists with flag unset, and lastError passes the "inline:" test.
                    if (companion == null || !companion.closed) {
                        if (companion != null && (companion.active || companion.closeOnce != null)) {
                            if (!this.flag && companion.callInfo == null) {
                                app.media.CameraValidator closeOnce = companion.closeOnce;
                                if (closeOnce != null && !closeOnce.flag) {
                                    String lastError = companion.lastError;
                                    if (lastError == null || !wf.o.P(lastError, "inline:", false)) {
                                        result = false;
                                    }
                                } else {
                                    result = false;
                                }
                            } else {
                                result = false;
                            }
                        } else if (CallRegistry.sessionCount == 0 && (current == null || !current.closed)) {
                            result = false;
                        }
                    }
                    return result;
                }
            // Any mode other than 0 takes this branch; only the controller constructor sets such a
            // mode.
            default:
                {
                    VideoCaptureController controller = (VideoCaptureController) this.target;
                    // The flag is stored before startCamera runs, so the camera start sees it.
                    controller.fullscreenRequested = this.flag;
                    controller.startCamera();
                    return kotlin.Unit.INSTANCE;
                }
        }
    }

    public CallStateTask(boolean flag, CallRecord callRecord) {
        this.mode = 0;
        this.flag = flag;
        this.target = callRecord;
    }
}
