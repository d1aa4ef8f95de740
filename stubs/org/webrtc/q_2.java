// Stand-in for the video graph's output-size lambda, written from its callers here.
package org.webrtc;

import media.FrameListener;
import video.RendererEvent;

public class q_2 extends RendererEvent {
    public final FrameListener owner;
    public final int width;
    public final int height;
    public final int kind;

    public q_2(FrameListener owner, int width, int height, int kind) {
        this.owner = owner;
        this.width = width;
        this.height = height;
        this.kind = kind;
    }

    @Override
    protected void deliver(FrameListener listener) {
        listener.onOutputSizeChanged(width, height);
    }
}
