// Stand-in for CameraX's EncoderImpl with its media codec, written from its callers here.
package j1;

import android.media.MediaCodec;
import android.media.MediaFormat;

/** An encoder that drives a media codec; states as in app.camera2.x_2. */
public class x_2 extends app.camera2.x_2 {
    /** The codec. */
    public final MediaCodec e;
    /** The encoder input (a surface input or a buffer input). */
    public Object f;
    /** Whether the codec was stopped after end of stream was signalled. */
    public boolean C;
    /** Whether the codec is stopped instead of flushed when its surface input stops. */
    public boolean s;
    /** Whether the codec was flushed after the last stop, so no reset is needed. */
    public boolean B;

    /** The encoder callback and the executor it runs on. */
    public Object callback;
    public java.util.concurrent.Executor callbackExecutor;

    public x_2(String tag, MediaFormat format, Object encoderInfo, MediaCodec codec) {
        super(tag, format, encoderInfo);
        this.e = codec;
    }

    /** Sets the state. */
    public synchronized void j(int state) {
        F = state;
    }

    /** Resets the codec and configures it again with the output format. */
    public synchronized void h() {
        e.reset();
        e.configure(d, null, null, MediaCodec.CONFIGURE_FLAG_ENCODE);
        k.clear();
        B = false;
        C = false;
    }

    /** Releases the codec; the encoder cannot be used after this. */
    public synchronized void f() {
        k.clear();
        requests.clear();
        e.release();
        F = 9;
    }

    /** Sets the encoder callback and the executor it runs on. */
    public synchronized void i(Object encoderCallback, java.util.concurrent.Executor executor) {
        callback = encoderCallback;
        callbackExecutor = executor;
    }
}
