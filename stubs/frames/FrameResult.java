// Stand-in for CameraX's surface output result, written from its callers here.
package frames;

/** The result handed back for a finished output surface request. */
public class FrameResult {
    public final rendering.SurfaceRequest request;

    public FrameResult(rendering.SurfaceRequest request) {
        this.request = request;
    }
}
