// Stand-in for two library delegates under one name: CameraX's wrapped ImageReaderProxy and Play services' listener holder owner, written from their callers here.
package delegates;

import android.view.Surface;
import camera.CameraRepositoryListener;
import camera.ImageCaptureResult;
import image.ImageProxy;
import java.util.concurrent.Executor;
import listeners.ListenerHolder;

/** Hands the image-reader calls on to reader; holder is the listener holder the location callbacks reach. */
public class MultiDelegate implements ImageCaptureResult {
    public final ImageCaptureResult reader;
    public Object holder;

    public MultiDelegate(ImageCaptureResult reader) {
        this.reader = reader;
    }

    public MultiDelegate(ListenerHolder holder) {
        this.reader = null;
        this.holder = holder;
    }

    public synchronized ListenerHolder getListenerHolder() {
        return (ListenerHolder) holder;
    }

    @Override
    public ImageProxy acquireLatestImage() {
        return reader.acquireLatestImage();
    }

    @Override
    public ImageProxy acquireNextImage() {
        return reader.acquireNextImage();
    }

    @Override
    public int getImageFormat() {
        return reader.getImageFormat();
    }

    @Override
    public int getWidth() {
        return reader.getWidth();
    }

    @Override
    public int getHeight() {
        return reader.getHeight();
    }

    @Override
    public int getMaxImages() {
        return reader.getMaxImages();
    }

    @Override
    public Surface getSurface() {
        return reader.getSurface();
    }

    @Override
    public void close() {
        reader.close();
    }

    @Override
    public void clearListener() {
        reader.clearListener();
    }

    @Override
    public void setListener(CameraRepositoryListener listener, Executor executor) {
        reader.setListener(listener, executor);
    }
}
