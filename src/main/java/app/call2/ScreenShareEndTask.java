package app.call2;

import callbacks.ValueSupplier;
import kotlin.Unit;
import media.effect.CallContext;

/**
 * Stops the screen share if it still belongs to the given capture generation.
 * Mode 0 stops it unconditionally; the other mode only stops an active share
 * and logs that it ended.
 */
public final class ScreenShareEndTask implements ValueSupplier {
    public final int mode;
    public final VideoCaptureController session;
    public final long generation;

    public ScreenShareEndTask(VideoCaptureController session, long generation, int mode) {
        this.mode = mode;
        this.session = session;
        this.generation = generation;
    }

    @Override
    public final Object invoke() {
        switch (mode) {
            case 0: {
                // The generation check drops a stop queued for an earlier share, so a stale task
                // never ends a newer one.
                if (session.generation == generation) {
                    session.stopScreenShare();
                }
                return Unit.INSTANCE;
            }
            default: {
                // Only an active share of this generation logs the end event before stopping; an
                // inactive one is left as is.
                if (session.generation == generation && session.active) {
                    CallTrace telemetry = session.eventLogger;
                    if (telemetry != null) {
                        CallContext guard = CallTrace.guard;
                        telemetry.record(0, 0, "video.screen_ended", "event");
                    }
                    session.stopScreenShare();
                }
                return Unit.INSTANCE;
            }
        }
    }
}
