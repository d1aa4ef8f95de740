// Stand-in for CameraX's TakePictureCallback state, written from its callers here.
package k0;

/** g: whether the picture request was aborted. */
public class q_2 {
    public boolean g;
}
