// Stand-in for small bundled classes merged under one name (builders and holders of up to three values, chosen by kind), written from their callers here.
package android.support.v4.media.session;

import android.media.LoudnessCodecController;
import android.media.MediaCodec;

/** Up to three held values; {@code kind} says which role this instance plays. */
public class v_2 {
    public final int kind;
    public Object o_2;
    public Object p;
    public Object q_3;

    public v_2() {
        this.kind = 0;
    }

    public v_2(Object first, Object second, Object third, int kind) {
        this.o_2 = first;
        this.p = second;
        this.q_3 = third;
        this.kind = kind;
    }

    /** Sets the first value, which must not be null. */
    public v_2 K(Object first) {
        if (first == null) {
            throw new NullPointerException("Null backendName");
        }
        this.o_2 = first;
        return this;
    }

    /** Builds: the first and third values are required. */
    public v_2 k() {
        if (o_2 == null || q_3 == null) {
            throw new IllegalStateException("Missing required properties:" + (o_2 == null ? " backendName" : "") + (q_3 == null ? " priority" : ""));
        }
        return this;
    }

    /** Stops loudness control of a codec that is being released (API 35). */
    public void F(MediaCodec codec) {
        if (o_2 instanceof LoudnessCodecController) {
            ((LoudnessCodecController) o_2).removeMediaCodec(codec);
        }
    }

    /** Voice recorder state stream: sends the state to the event sink in the first value, on the main thread. */
    public void setState(app.audio.RecorderState state) {
        new android.os.Handler(android.os.Looper.getMainLooper()).post(new app.recorder.RunnableTask(this, 3, state));
    }

    /** Voice recorder state stream: sends the error to the event sink in the first value, on the main thread. */
    public void sendError(Exception error) {
        new android.os.Handler(android.os.Looper.getMainLooper()).post(new app.recorder.RunnableTask(this, 4, error));
    }
}
