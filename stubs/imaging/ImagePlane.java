// Stand-in for CameraX's ImageProxy.PlaneProxy; ImageProxy.PlaneProxy extends it.
package imaging;

import java.nio.ByteBuffer;

public interface ImagePlane {
    int getRowStride();

    int getPixelStride();

    ByteBuffer getBuffer();
}
