// Stand-in for Media3's ExoPlayerImplInternal as its posted tasks read it, written from its callers here.
package u3;

/** The player's renderer holders {@code n} and its analytics collector {@code J}. */
public class i0_2 {
    public final RendererHolder[] n;
    public final v3.d_2 J;

    public i0_2(RendererHolder[] renderers, v3.d_2 analytics) {
        this.n = renderers;
        this.J = analytics;
    }

    /** A renderer slot holding renderer {@code a}. */
    public static class RendererHolder {
        public final Renderer a;

        public RendererHolder(Renderer renderer) {
            this.a = renderer;
        }
    }

    /** A renderer: {@code f()} is its track type. */
    public interface Renderer {
        int f();
    }
}
