// Stand-in for the video graph's error lambda, written from its callers here.
package video;

import media.FrameListener;
import media.FrameProcessingException;

public class RendererTask extends RendererEvent {
    public final int kind;
    public final FrameProcessingException error;

    public RendererTask(FrameRenderer renderer, int kind, FrameProcessingException error) {
        this.renderer = renderer;
        this.kind = kind;
        this.error = error;
    }

    @Override
    protected void deliver(FrameListener listener) {
        listener.onProcessingError(error);
    }
}
