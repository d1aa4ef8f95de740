/*
 * Converts each screen-share change into one task on the controller's executor, so screenSharing
 * is only written and the video state only sent from there.
 */
package handlers;

import app.call2.CallMediaController;
import app.call2.CallTrace;
import share.ScreenShareStateListener;

/**
 * Takes screen-share state changes of the capture controller onto the media controller's executor:
 * the sharing flag is updated, the change traced, and the video state sent again.
 */
public final class TraceListener implements ScreenShareStateListener {
    public final CallMediaController controller;
    public final int kind;
    public final CallTrace trace;

    public TraceListener(CallMediaController controller, int kind, CallTrace trace) {
        this.controller = controller;
        this.kind = kind;
        this.trace = trace;
    }

    @Override
    public void onStateChanged(Boolean active, Boolean ended, Object track) {
        // Read before submitting so the task captures a fixed value; a null active counts as not
        // sharing.
        boolean sharing = Boolean.TRUE.equals(active);
        try {
            controller.executor.execute(() -> {
                controller.screenSharing = sharing;
                if (trace != null) {
                    // The sharing state is recorded as 1 or 0 under the "video.control_state"
                    // label; with no trace only the flag and notifyState run.
                    trace.record(0, sharing ? 1 : 0, "video.control_state", "event");
                }
                controller.notifyState();
            });
        } catch (RuntimeException ignored) {
            // A rejected submission (executor shut down) drops the change.
        }
    }
}
