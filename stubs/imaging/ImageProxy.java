// Stand-in for CameraX's ImageProxy: a captured image with its planes, closed when done.
package imaging;

import java.nio.ByteBuffer;

public interface ImageProxy extends AutoCloseable {
    /** One plane of pixel data. */
    interface PlaneProxy extends ImagePlane {
        int getRowStride();

        int getPixelStride();

        ByteBuffer getBuffer();
    }

    int getFormat();

    int getWidth();

    int getHeight();

    PlaneProxy[] getPlanes();

    @Override
    void close();
}
