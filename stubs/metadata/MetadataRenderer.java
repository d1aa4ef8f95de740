// Stand-in for Media3's MetadataRenderer; it renders nothing here and keeps its output.
package metadata;

import android.os.Looper;
import playback.Renderer;
import playback.RendererEventListener;

public final class MetadataRenderer implements Renderer {
    public final RendererEventListener output;
    public final Looper outputLooper;

    public MetadataRenderer(RendererEventListener output, Looper outputLooper) {
        this.output = output;
        this.outputLooper = outputLooper;
    }
}
