// Stand-in for CameraX's TakePictureManager, written from its callers here.
package k0;

/** p: the image pipeline (its s is the capture node input); o_2: the capture control whose u() unlocks flash. */
public class s_2 {
    public b0.n_2 p;
    public Control o_2;

    /** CameraX's ImageCaptureControl as the manager reaches it. */
    public interface Control {
        void u();
    }
}
