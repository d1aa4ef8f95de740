// Stand-in for the video graph's frame-available lambda, written from its callers here.
package video;

import media.FrameListener;

public class FrameTask extends RendererEvent {
    public final FrameListener owner;
    public final long timestamp;
    public final boolean flag;
    public final int kind;

    public FrameTask(FrameListener owner, long timestamp, boolean flag, int kind) {
        this.owner = owner;
        this.timestamp = timestamp;
        this.flag = flag;
        this.kind = kind;
    }

    @Override
    protected void deliver(FrameListener listener) {
        listener.onFrameAvailable(timestamp, flag);
    }
}
