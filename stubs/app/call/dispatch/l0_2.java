// Stand-in for CameraX's Recorder as its encoder-setup callers see it, written from its callers here.
package app.call.dispatch;

import android.view.Surface;

import java.util.Collections;
import java.util.Set;
import java.util.concurrent.Executor;
import java.util.concurrent.Future;

/**
 * The recorder state its encoder setup reads and sets: lock (i), state (l), video encoder (G),
 * bitrate range (k), active surface (C), pending (p) and in-progress (r) recordings, source state
 * (m0), setup task (h0) and its retry delay (y0).
 */
public class l0_2 extends c1.l0_2 {
    /** Milliseconds between video encoder setup attempts. */
    public static final long y0 = 1000L;
    /** The states that hold a pending recording; its callers only read it, so none are listed. */
    public static final Set<Object> n0 = Collections.emptySet();
    public final Object i = new Object();
    public Enum<?> l;
    public app.camera2.x_2 G;
    public final Observable k = new Observable();
    public Surface C;
    public Object o;
    public int m0;
    public c1.g p;
    public c1.g r;
    public boolean g0;
    public j0_2 h0;
    public boolean b0_3;
    public Future<?> a0;
    /** Last error code, -1 for none. */
    public int errorCode = -1;
    /** The state to return to when no recording is pending. */
    public Enum<?> nonPendingState;
    /** The error code and cause the last recording was finalized with. */
    public int finalizedError;
    public Throwable finalizedCause;

    public l0_2(Executor ioExecutor, Executor sequential, Object encoderFactory) {
        super(ioExecutor, sequential, encoderFactory);
    }

    /** A value its observers read. */
    public static class Observable {
        public volatile Object value;

        public void C(Object newValue) {
            this.value = newValue;
        }
    }

    /** Sets the recorder state. */
    public void G(Enum<?> state) {
        // CameraX's setState rejects a move to the current state and records the non-pending state
        // on entering a pending one. This stub only assigns.
        this.l = state;
    }

    /** The state constant of the current state's enum with the given name. */
    @SuppressWarnings({"unchecked", "rawtypes"})
    private Enum<?> state(String name) {
        return Enum.valueOf((Class) this.l.getDeclaringClass(), name);
    }

    /** Returns to the state held before a recording became pending. */
    public void C() {
        G(this.nonPendingState != null ? this.nonPendingState : state("IDLING"));
    }

    /** Makes the pending recording the in-progress one, paused or not by pendingState. */
    public c1.g u(Enum<?> pendingState) {
        c1.g recording = this.p;
        this.p = null;
        this.r = recording;
        G(state(pendingState.name().endsWith("PAUSED") ? "PAUSED" : "RECORDING"));
        return recording;
    }

    /** Records recording as the in-progress one; its encoders are started by the caller. */
    public void M(c1.g recording, boolean encodersReady) {
        this.r = recording;
        this.g0 = !encodersReady;
    }

    /** Starts recording: records it, starts the video encoder and pauses it when asked. */
    public void K(c1.g recording, boolean paused) {
        M(recording, true);
        if (this.G != null) {
            this.G.l();
            if (paused) {
                this.G.e();
            }
        }
    }

    /** Finalizes a recording that never started with error code. */
    public void l(c1.g recording, int code) {
        this.finalizedError = code;
        if (this.r == recording) {
            this.r = null;
        }
    }

    /** Finalizes the in-progress recording with error code and cause, then leaves the recording state. */
    public void w(c1.g recording, int code, Throwable cause) {
        this.finalizedError = code;
        this.finalizedCause = cause;
        if (this.r == recording) {
            this.r = null;
        }
        if (this.l != null) {
            C();
        }
    }

    /** Drops the encoder and surface; with keepState false the recorder goes back to configuring. */
    public void z(boolean keepState) {
        if (this.G != null) {
            v(this.G);
            this.G = null;
        }
        this.C = null;
        if (!keepState && this.l != null) {
            G(state("CONFIGURING"));
        }
    }

    /** Makes surface the one the video encoder reads from. */
    public void F(Surface surface) {
        this.C = surface;
    }

    /** How long and how much the in-progress recording has recorded. */
    public long recordedDurationNanos;
    public long recordedBytes;

    public c1.h_2 n() {
        return new c1.h_2(recordedDurationNanos, recordedBytes);
    }

    public void H(int code) {
        this.errorCode = code;
    }

    /** Releases an encoder that is no longer used. */
    public static void v(app.camera2.x_2 encoder) {
        synchronized (encoder) {
            encoder.F = 9;
            encoder.k.clear();
            encoder.requests.clear();
        }
    }
}
