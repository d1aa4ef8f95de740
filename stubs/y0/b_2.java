// Stand-in for CameraX's ResolutionSelector, written from its callers here.
package y0;

/** Aspect ratio strategy a, resolution strategy b and an optional resolution filter c. */
public class b_2 {
    public final a_2 a;
    public final c_2 b;
    public final Object c;

    public b_2(a_2 aspectRatioStrategy, c_2 resolutionStrategy, Object filter) {
        this.a = aspectRatioStrategy;
        this.b = resolutionStrategy;
        this.c = filter;
    }
}
