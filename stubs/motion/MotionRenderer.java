// Stand-in for Media3's CameraMotionRenderer; it renders nothing here.
package motion;

import playback.Renderer;

public final class MotionRenderer implements Renderer {
}
