// Stand-in for Media3's error forwarding to the VideoFrameProcessor listener, written from its callers here.
package media.effect;

import m3.FrameProcessingException;
import m3.FrameProcessorListener;

/** Hands a failure on to the listener as a FrameProcessingException. */
public final class CallRunnable implements FrameTaskExecutor.ErrorListener {
    public final FrameProcessorListener listener;
    public final int kind;

    public CallRunnable(FrameProcessorListener listener, int kind) {
        this.listener = listener;
        this.kind = kind;
    }

    @Override
    public void onError(Exception error) {
        listener.onError(FrameProcessingException.from(-9223372036854775807L, error));
    }
}
