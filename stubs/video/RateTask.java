// Stand-in for the video graph's frame-rate lambda, written from its callers here.
package video;

import media.FrameListener;

public class RateTask extends RendererEvent {
    public final FrameListener owner;
    public final float rate;
    public final int kind;

    public RateTask(FrameListener owner, float rate, int kind) {
        this.owner = owner;
        this.rate = rate;
        this.kind = kind;
    }

    @Override
    protected void deliver(FrameListener listener) {
        listener.onFrameRateChanged(rate);
    }
}
