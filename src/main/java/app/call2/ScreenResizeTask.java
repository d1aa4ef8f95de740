/*
 * Resizes screen-share video, but only while the capture session is on the same generation and
 * active, and only when both dimensions are positive; otherwise it does nothing. The requested
 * size is mapped through computeCaptureSize. Then the capturer's format changes, if there is a
 * capturer, and the output source adapts to the same size at 15 fps. A resize event is recorded
 * when the session has an event logger.
 */
package app.call2;

import org.webrtc.ScreenCapturerAndroid;
import org.webrtc.VideoSource;

import callbacks.ValueSupplier;
import lang.Pair2;
import kotlin.Unit;
import media.effect.CallContext;

/**
 * Adjusts the running screen capturer's output format to the new capture size
 * if the share of the given generation is still active.
 */
public final class ScreenResizeTask implements ValueSupplier {
    public final VideoCaptureController session;
    public final long generation;
    public final int width;
    public final int height;

    public ScreenResizeTask(VideoCaptureController session, long generation, int width, int height, ProjectionCallback callback) {
        this.session = session;
        this.generation = generation;
        this.width = width;
        this.height = height;
    }

    @Override
    public final Object invoke() {
        VideoCaptureController session = this.session;
        long generation = this.generation;
        int width = this.width;
        int height = this.height;
        // The generation check drops a task queued for an earlier share, so a late resize cannot
        // change a newer capture.
        if (session.generation == generation && session.active && width > 0 && height > 0) {
            Pair2 size = VideoCaptureController.computeCaptureSize(width, height);
            int outWidth = ((Number) size.first).intValue();
            int outHeight = ((Number) size.second).intValue();
            // Errors from changeCaptureFormat are swallowed, so the output source is still adapted
            // even if the capturer rejects the size.
            try {
                ScreenCapturerAndroid capturer = session.screenCapturer;
                if (capturer != null) {
                    capturer.changeCaptureFormat(outWidth, outHeight, 15);
                }
            } catch (Throwable e) {
            }
            VideoSource output = session.frameSource;
            // While screen sharing, videoSource is used instead of frameSource when it is set.
            if (session.screenSharing) {
                VideoSource videoSource = session.videoSource;
                if (videoSource != null) output = videoSource;
            }
            // getClass() acts as a null check: it throws NullPointerException when the chosen
            // source is null, before adaptOutputFormat runs.
            output.getClass();
            output.adaptOutputFormat(outWidth, outHeight, 15);
            CallTrace telemetry = session.eventLogger;
            if (telemetry != null) {
                CallContext guard = CallTrace.guard;
                telemetry.record(0, 0, "video.screen_resized", "event");
            }
        }
        return Unit.INSTANCE;
    }
}
