// Stand-in for a render surface that redraws when invalidated, written from its callers here.
package render;

public interface RenderTarget {
    void invalidate();
}
