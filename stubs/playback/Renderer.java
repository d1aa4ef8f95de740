// Stand-in for Media3's Renderer, written from its callers here.
package playback;

/** Renders one kind of media (video, audio, text, metadata, motion, image). */
public interface Renderer extends app.renderer.Renderer {
}
