// Stand-in for Media3's RenderersFactory (and the player's renderer-added notice), written from its callers here.
package playback;

import android.os.Handler;

public interface RendererListener {
    Renderer[] createRenderers(Handler eventHandler, RendererEventListener videoListener, RendererEventListener audioListener, RendererEventListener textOutput, RendererEventListener metadataOutput);

    void onRendererAdded(Renderer renderer);
}
