// Stand-in for a camera-pipe camera controller, written from its callers here.
package opening;

/** The controller of one camera; its callers only pass it on. */
public class CameraController {
}
