// Stand-in for Media3's renderer event listeners (video, audio, text and metadata output), written from its callers here.
package playback;

/** Told of a renderer's events; callers here only hand it on. */
public interface RendererEventListener {
}
