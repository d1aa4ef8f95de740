// Stand-in for Media3's renderers factory with one extra renderer, written from its callers here.
package app.render;

public final class RendererFactory {
    /** The config the standard renderers are built from. */
    public final android.content.Context config;

    public RendererFactory(android.content.Context config) {
        this.config = config;
    }
}
