/*
 * Receives MediaProjection callbacks and acts on none of them itself: each event (resize,
 * visibility change or stop) is wrapped in a task tagged with callId and posted through the owning
 * VideoCaptureController.
 */
package app.call2;

import android.media.projection.MediaProjection;

public final class ProjectionCallback extends MediaProjection.Callback {
    public final VideoCaptureController owner;
    public final long callId;

    public ProjectionCallback(VideoCaptureController owner, long callId) {
        this.owner = owner;
        this.callId = callId;
    }

    @Override
    public final void onCapturedContentResize(int width, int height) {
        owner.post(new ScreenResizeTask(owner, callId, width, height, this));
    }

    @Override
    public final void onCapturedContentVisibilityChanged(boolean isVisible) {
        owner.post(new UploadStatusTask(owner, callId, isVisible, 1));
    }

    @Override
    public final void onStop() {
        owner.post(new ScreenShareEndTask(owner, callId, 1));
    }
}
