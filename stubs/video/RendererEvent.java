// Stand-in for the lambdas that hand a video graph's events to its listener, written from their callers here.
package video;

import media.FrameListener;

/** One event for the listener of the renderer it runs for; nothing is delivered once that renderer finished. */
public abstract class RendererEvent implements Runnable {
    public volatile FrameRenderer renderer;

    @Override
    public final void run() {
        FrameRenderer target = renderer;
        if (target != null && !target.finished && target.listener != null) {
            deliver(target.listener);
        }
    }

    protected abstract void deliver(FrameListener listener);
}
