// Stand-in for CameraX's SurfaceConfig: a stream type, a size tier and a stream setting.
package imaging;

import android.graphics.ImageFormat;
import java.util.Arrays;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Objects;

public final class ColorSpaces {
    public static final ImageColorSpace DEFAULT_COLOR_SPACE = new ImageColorSpace(0L);
    /** Platform image format to config type; formats not listed are private. */
    public static final Map<Integer, imaging.ImageFormat> FORMATS;
    /** The size tiers with a fixed size, smallest first, as the feature-combination table uses them. */
    public static final List<ImageData> SIZES = Collections.unmodifiableList(Arrays.asList(
            ImageData.VGA, ImageData.X_VGA, ImageData.S720P_16_9, ImageData.S1080P_4_3, ImageData.S1080P_16_9,
            ImageData.S1440P_4_3, ImageData.S1440P_16_9, ImageData.UHD));

    static {
        Map<Integer, imaging.ImageFormat> formats = new HashMap<>();
        formats.put(ImageFormat.YUV_420_888, imaging.ImageFormat.YUV);
        formats.put(ImageFormat.JPEG, imaging.ImageFormat.JPEG);
        formats.put(ImageFormat.JPEG_R, imaging.ImageFormat.JPEG_R);
        formats.put(ImageFormat.RAW_SENSOR, imaging.ImageFormat.RAW);
        formats.put(ImageFormat.PRIVATE, imaging.ImageFormat.PRIV);
        FORMATS = Collections.unmodifiableMap(formats);
    }

    public final imaging.ImageFormat type;
    public final ImageData size;
    public final ImageColorSpace colorSpace;

    public ColorSpaces(imaging.ImageFormat type, ImageData size, ImageColorSpace colorSpace) {
        this.type = type;
        this.size = size;
        this.colorSpace = colorSpace;
    }

    @Override
    public boolean equals(Object other) {
        if (!(other instanceof ColorSpaces)) {
            return false;
        }
        ColorSpaces o = (ColorSpaces) other;
        return type == o.type && size == o.size && colorSpace.equals(o.colorSpace);
    }

    @Override
    public int hashCode() {
        return Objects.hash(type, size, colorSpace);
    }

    @Override
    public String toString() {
        return "SurfaceConfig{type=" + type + ", size=" + size + ", " + colorSpace + "}";
    }
}
