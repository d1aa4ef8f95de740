// Stand-in for a Media3 renderer's output listener, written from its callers here (they only name the type).
package app.renderer;

public interface SignalingChannel extends playback.RendererEventListener {
}
