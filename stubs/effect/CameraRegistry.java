// Stand-in for the media effects' processor registry, written from its callers here.
package effect;

/** Holds the controller of an effects pipeline; releasing the pipeline releases the controller. */
public class CameraRegistry {
    /** What the registry drives; release frees its resources. */
    public interface Controller {
        void release();
    }

    public final Controller controller;

    public CameraRegistry(Controller controller) {
        this.controller = controller;
    }
}
