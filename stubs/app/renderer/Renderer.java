// Stand-in for Media3's Renderer, written from its callers here (they only name the type).
package app.renderer;

public interface Renderer {
}
