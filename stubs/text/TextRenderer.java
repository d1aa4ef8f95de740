// Stand-in for Media3's TextRenderer; it renders nothing here and keeps its output.
package text;

import android.os.Looper;
import playback.Renderer;
import playback.RendererEventListener;

public final class TextRenderer implements Renderer {
    public final RendererEventListener output;
    public final Looper outputLooper;

    public TextRenderer(RendererEventListener output, Looper outputLooper) {
        this.output = output;
        this.outputLooper = outputLooper;
    }
}
