// Stand-in for CameraX's SurfaceConfig factory, written from its callers here.
package surfaces;

import imaging.ColorSpaces;
import imaging.ImageColorSpace;
import imaging.ImageData;
import imaging.ImageFormat;

/** Makes surface configs. */
public class SurfaceConfigs {
    public static ColorSpaces create(ImageFormat type, ImageData size, ImageColorSpace setting) {
        return new ColorSpaces(type, size, setting);
    }
}
