// Stand-in for CameraX's ImageReaderProxy, written from its callers here.
package camera;

import android.view.Surface;
import image.ImageProxy;
import java.util.concurrent.Executor;

/** A source of captured images with its surface, size and listener. */
public interface ImageCaptureResult {
    ImageProxy acquireLatestImage();

    ImageProxy acquireNextImage();

    int getImageFormat();

    int getWidth();

    int getHeight();

    int getMaxImages();

    Surface getSurface();

    void close();

    void clearListener();

    void setListener(CameraRepositoryListener listener, Executor executor);
}
