// Stand-in for Media3's MediaCodecVideoRenderer; it renders nothing here and keeps its settings.
package video;

import playback.Renderer;

public final class VideoRenderer implements Renderer {
    public final VideoRendererBuilder settings;

    public VideoRenderer(VideoRendererBuilder settings) {
        this.settings = settings;
    }
}
