// Stand-in for Media3's VideoFrameProcessor listener wrapper (hands events to the stage in delegate), written from its callers here.
package app.task;

import m3.FrameProcessingException;
import m3.FrameProcessorListener;
import media.effect.ForwardingStage;

/** Forwards a frame processor's events to the listener of the stage it wraps. */
public class SessionStarter implements FrameProcessorListener {
    public final Object delegate;

    public SessionStarter(Object delegate) {
        this.delegate = delegate;
    }

    @Override
    public void onOutputSizeChanged(int width, int height) {
        ((ForwardingStage) delegate).listener.onOutputSizeChanged(width, height);
    }

    @Override
    public void onError(FrameProcessingException error) {
        ((ForwardingStage) delegate).listener.onError(error);
    }
}
