// Stand-in for the extra Media3 renderer a renderers factory adds, written from its callers here.
package app.render;

public final class ExtraRenderer implements app.renderer.Renderer {
    public final RendererFactory factory;

    public ExtraRenderer(RendererFactory factory) {
        this.factory = factory;
    }
}
