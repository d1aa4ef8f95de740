// Stand-in for Media3's ImageRenderer; it renders nothing here and keeps its decoder factory.
package image;

import playback.Renderer;

public final class ImageRenderer implements Renderer {
    public final ImageDecoderFactory decoderFactory;

    public ImageRenderer(ImageDecoderFactory decoderFactory) {
        this.decoderFactory = decoderFactory;
    }
}
