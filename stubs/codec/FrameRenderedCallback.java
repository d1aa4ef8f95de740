// Stand-in for Media3's codec frame-rendered forwarding, written from its callers here.
package codec;

import android.media.MediaCodec;
import video.FrameRenderedListener;

/** Tells the listener of each frame the codec renders, naming the adapter. */
public final class FrameRenderedCallback implements MediaCodec.OnFrameRenderedListener {
    public final Object adapter;
    public final FrameRenderedListener listener;
    public final int kind;

    public FrameRenderedCallback(Object adapter, FrameRenderedListener listener, int kind) {
        this.adapter = adapter;
        this.listener = listener;
        this.kind = kind;
    }

    @Override
    public void onFrameRendered(MediaCodec codec, long presentationTimeUs, long nanoTime) {
        listener.onFrameRendered(adapter, presentationTimeUs, nanoTime);
    }
}
