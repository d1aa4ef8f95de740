// Stand-in for Media3's MediaCodecVideoRenderer.Builder, written from its callers here.
package video;

import android.content.Context;
import android.os.Handler;
import playback.RendererEventListener;

public final class VideoRendererBuilder {
    public final Context context;
    public Object codecSelector;
    public long joiningTimeMs;
    public Handler eventHandler;
    public RendererEventListener eventListener;
    public int maxDroppedFrames;
    public boolean built;

    public VideoRendererBuilder(Context context) {
        this.context = context;
    }
}
