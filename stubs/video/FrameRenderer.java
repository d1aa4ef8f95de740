// Stand-in for Media3's single-input video graph as its frame processor listener sees it, written from its callers here.
package video;

import java.util.concurrent.Executor;

import media.FrameListener;

/**
 * Passes frame processor events on to listener through executor; finish() stops that. A
 * RendererEvent run through executor learns that it belongs to this renderer.
 */
public class FrameRenderer {
    public final FrameListener listener;
    public final Executor executor;
    public volatile boolean zeroTimestampSeen;
    public volatile long lastTimestamp;
    public volatile boolean finished;

    public FrameRenderer(Executor listenerExecutor, FrameListener listener) {
        this.listener = listener;
        this.executor = command -> {
            if (command instanceof RendererEvent) {
                ((RendererEvent) command).renderer = this;
            }
            listenerExecutor.execute(command);
        };
    }

    public void finish() {
        finished = true;
    }
}
