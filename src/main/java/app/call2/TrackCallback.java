/*
 * Callback with two behaviors chosen by kind: kind 0 puts a video track on the second video
 * transceiver's sender, and any other kind runs a supplier on the owner's executor.
 */
package app.call2;

import org.webrtc.RtpSender;
import org.webrtc.RtpTransceiver;
import org.webrtc.VideoTrack;

import callbacks.UnaryFunction;
import tasks.ExecuteTask;
import kotlin.Unit;
import collections.CollectionUtils;
import callbacks.ValueSupplier;

public final class TrackCallback implements UnaryFunction {
    public final int kind;
    public final CameraStateChannel owner;

    public TrackCallback(CameraStateChannel owner, int kind) {
        this.kind = kind;
        this.owner = owner;
    }

    @Override
    public final Object invoke(Object value) {
        switch (kind) {
            case 0: {
                VideoTrack track = (VideoTrack)value;
                CameraStateChannel owner = this.owner;
                // Index 1 means the second video transceiver; when it or its sender is absent, the
                // track is not set and nothing is logged.
                RtpTransceiver transceiver = (RtpTransceiver) CollectionUtils.getOrNull(1, owner.getVideoTransceivers());
                if (transceiver != null) {
                    RtpSender sender = transceiver.getSender();
                    if (sender != null) {
                        // false tells WebRTC not to take ownership of the track; a false return
                        // means the sender refused it, which is logged as video.screen_failed when
                        // metrics exist.
                        boolean replaced = sender.setTrack(track, false);
                        if (!replaced) {
                            CallTrace metrics = owner.metrics;
                            if (metrics != null) {
                                metrics.record(0, 4, "video.screen_failed", "event");
                            }
                        }
                    }
                }
                return Unit.INSTANCE;
            }
            default: {
                ValueSupplier task = (ValueSupplier)value;
                this.owner.executor.execute(new ExecuteTask(task, 15));
                return Unit.INSTANCE;
            }
        }
    }
}
