// Stand-in for CameraX's feature-combination table builder, written from its callers here.
package camera;

import imaging.ColorSpaces;
import imaging.ImageData;
import imaging.ImageFormat;
import imaging.ImagePairList;
import java.util.ArrayList;
import java.util.List;

/** Builds the surface combinations a preview size allows with a capture size. */
public class CombinationTable {
    /** The full table: 1080p and 720p previews with every capture size, made on first use. */
    public static final core.LazyHolder lazyTable = new core.LazyHolder((kotlin.jvm.functions.Function0<List<ImagePairList>>) () -> {
        ArrayList<ImagePairList> table = new ArrayList<>();
        for (ImageData preview : new ImageData[]{ImageData.S1080P_16_9, ImageData.S720P_16_9}) {
            for (ImageData capture : new ImageData[]{ImageData.MAXIMUM_16_9, ImageData.UHD, ImageData.S1440P_16_9, ImageData.S1080P_16_9}) {
                table.addAll(combine(preview, capture));
            }
        }
        return table;
    });

    /** PRIV preview plus JPEG capture, and PRIV preview plus JPEG_R capture. */
    public static List<ImagePairList> combine(ImageData previewSize, ImageData captureSize) {
        ArrayList<ImagePairList> result = new ArrayList<>();
        for (ImageFormat still : new ImageFormat[]{ImageFormat.JPEG, ImageFormat.JPEG_R}) {
            ImagePairList combination = new ImagePairList();
            combination.add(new ColorSpaces(ImageFormat.PRIV, previewSize, ColorSpaces.DEFAULT_COLOR_SPACE));
            combination.add(new ColorSpaces(still, captureSize, ColorSpaces.DEFAULT_COLOR_SPACE));
            result.add(combination);
        }
        return result;
    }
}
