// Stand-in for CameraX's SettableImageProxy, written from its callers here.
package image;

import android.util.Size;
import info.ImageInfoHolder;

/** An image shown with a given size and image info; the rest is the wrapped image's. */
public class WrappedImage implements ImageProxy {
    public final ImageProxy image;
    public final Size size;
    public final ImageInfoHolder info;

    public WrappedImage(ImageProxy image, Size size, ImageInfoHolder info) {
        this.image = image;
        this.size = size;
        this.info = info;
    }

    @Override
    public ImageInfoHolder getImageInfo() {
        return info;
    }

    @Override
    public int getFormat() {
        return image.getFormat();
    }

    @Override
    public int getWidth() {
        return size.getWidth();
    }

    @Override
    public int getHeight() {
        return size.getHeight();
    }

    @Override
    public PlaneProxy[] getPlanes() {
        return image.getPlanes();
    }

    @Override
    public void close() {
        image.close();
    }
}
