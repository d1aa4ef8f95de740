/*
 * Applies video events on behalf of two targets, chosen by constructor. The width/height
 * constructor makes kind 0, which applies a camera size limit to a VideoCaptureController. The
 * channel constructor makes kind 1, which applies a remote event code and value to the call's
 * media controller and then resets the channel state. first and second hold width and height for
 * kind 0, and the event code and value for kind 1.
 */
package app.call2;

import android.os.SystemClock;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;

public final class VideoEventTask implements callbacks.ValueSupplier {
    public final int kind;
    public final int first;
    public final int second;
    public final Object target;

    public VideoEventTask(int width, int height, VideoCaptureController videoCaptureController) {
        this.kind = 0;
        this.first = width;
        this.second = height;
        this.target = videoCaptureController;
    }

    public VideoEventTask(CameraStateChannel cameraStateChannel, int event, int value) {
        this.kind = 1;
        this.first = event;
        this.second = value;
        this.target = cameraStateChannel;
    }

    @Override
    public final Object invoke() {
        boolean enabled = false;
        switch (this.kind) {
            case 0:
                int width = this.first;
                int height = this.second;
                VideoCaptureController videoCaptureController = (VideoCaptureController) this.target;
                // Zero or negative sizes are ignored, and so is a size equal to the stored one.
                // For example, 1280x720 after 1920x1080 stores the new size and records the
                // height.
                if (width > 0 && height > 0 && !(width == videoCaptureController.width && height == videoCaptureController.height)) {
                    videoCaptureController.width = width;
                    videoCaptureController.height = height;
                    CallTrace callTrace = videoCaptureController.eventLogger;
                    if (callTrace != null) {
                        callTrace.record(0, height, "video.camera_limit", "event");
                    }
                    if (!videoCaptureController.active || videoCaptureController.screenSharing) {
                        // The output format is adapted only when capture is inactive or screen
                        // sharing, with 30 passed as the third argument.
                        videoCaptureController.frameSource.adaptOutputFormat(width, height, 30);
                    }
                }
                return Unit.INSTANCE;
            default:
                CameraStateChannel cameraStateChannel = (CameraStateChannel) this.target;
                int event = this.first;
                int value = this.second;
                CallMediaController callMediaController = cameraStateChannel.callbacks.audioSession;
                // With no audio session, every event is dropped, including the state reset.
                if (callMediaController != null) {
                    switch (event) {
                        // Event 1 is the remote camera: starting becomes true only for value 1.
                        // The audio session is read again before it is written.
                        case 1:
                            CallTrace callTrace2 = cameraStateChannel.metrics;
                            if (callTrace2 != null) {
                                callTrace2.record(0, value, "video.remote_camera", "event");
                            }
                            if (value == 1) {
                                enabled = true;
                            }
                            CallMediaController callMediaController2 = cameraStateChannel.callbacks.audioSession;
                            if (callMediaController2 != null) {
                                callMediaController2.starting = enabled;
                                break;
                            }
                            break;
                        // Event 2 is the remote screen: 0 means off and clears tuned, 1 means
                        // switching, and 2 means switching plus screen sharing. A non-zero value
                        // with the camera ready stops the local camera. For example, a closing
                        // channel 1500 ms after the last event keeps the camera, while at 2500 ms,
                        // or with a negative gap, it stops it.
                        case 2:
                            CallTrace callTrace3 = cameraStateChannel.metrics;
                            if (callTrace3 != null) {
                                callTrace3.record(0, value, "video.remote_screen", "event");
                            }
                            callMediaController.switching = value != 0;
                            callMediaController.screenSharing = value == 2;
                            if (value == 0) {
                                callMediaController.tuned = false;
                            }
                            if (value != 0 && callMediaController.cameraReady) {
                                boolean closing = cameraStateChannel.closing;
                                long elapsedRealtime = SystemClock.elapsedRealtime() - callMediaController.lastEventTime;
                                // A closing channel ignores screen events within 2 s of the last camera event.
                                boolean takeOver = (closing && 0 <= elapsedRealtime && elapsedRealtime < 2000) ? false : true;
                                if (takeOver) {
                                    CallTrace callTrace4 = cameraStateChannel.metrics;
                                    if (callTrace4 != null) {
                                        callTrace4.record(0, 0, "video.screen_taken_over", "event");
                                    }
                                    CallMediaController.stopCamera(callMediaController);
                                }
                            }
                            break;
                        // Event 3 is a bitmask: bit 0 sets hasRemote and bit 1 sets tuned. For
                        // example, 3 sets both, and 2 gives hasRemote false and tuned true.
                        case 3:
                            callMediaController.hasRemote = (value & 1) != 0;
                            if ((value & 2) != 0) {
                                enabled = true;
                            }
                            callMediaController.tuned = enabled;
                            break;
                    }
                    // Runs after any event code, including unknown ones that change no field.
                    cameraStateChannel.resetState();
                }
                return Unit.INSTANCE;
        }
    }
}
