// Stand-in for the video graph's end-of-input lambda, written from its callers here.
package dispatch;

import media.FrameListener;
import video.RendererEvent;

public class DispatchTask extends RendererEvent {
    public final FrameListener owner;
    public final int kind;

    public DispatchTask(FrameListener owner, int kind) {
        this.owner = owner;
        this.kind = kind;
    }

    @Override
    protected void deliver(FrameListener listener) {
        listener.onStop();
    }
}
