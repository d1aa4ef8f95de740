// Stand-in for Media3's RenderersFactory, written from its callers here.
package app.decoder;

import android.os.Handler;
import app.renderer.Renderer;
import app.renderer.SignalingChannel;

public interface StreamDecoder {
    Renderer[] createRenderers(Handler handler, SignalingChannel video, SignalingChannel audio, SignalingChannel text, SignalingChannel metadata);
}
