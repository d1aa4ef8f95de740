// Stand-in for CameraX's image-available listener wrapper, written from its callers here.
package wrappers;

import camera.CameraRepositoryListener;
import camera.ImageCaptureResult;

/** Kind 7: tells target that an image is available on owner, the reader that wraps the one that called. */
public class ListenerAdapter implements CameraRepositoryListener {
    public final Object owner;
    public final int kind;
    public final Object target;

    public ListenerAdapter(Object owner, int kind, Object target) {
        this.owner = owner;
        this.kind = kind;
        this.target = target;
    }

    @Override
    public void onImageAvailable(ImageCaptureResult reader) {
        ((CameraRepositoryListener) target).onImageAvailable((ImageCaptureResult) owner);
    }
}
