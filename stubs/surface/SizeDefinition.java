// Stand-in for CameraX's SurfaceSizeDefinition, written from its callers here.
package surface;

import android.util.Size;
import java.util.LinkedHashMap;
import java.util.Map;

/** The device's size tiers; the maps are keyed by image format. */
public class SizeDefinition {
    public final Size vgaSize;
    public final Map<Integer, Size> s720pSizes;
    public final Size previewSize;
    public final Map<Integer, Size> s1440pSizes;
    public final Size recordSize;
    public final LinkedHashMap<Integer, Size> maximumSizes;
    public final Map<Integer, Size> ultraMaximumSizes;

    public SizeDefinition(Size vgaSize, Map<Integer, Size> s720pSizes, Size previewSize, Map<Integer, Size> s1440pSizes,
            Size recordSize, LinkedHashMap<Integer, Size> maximumSizes, Map<Integer, Size> ultraMaximumSizes) {
        this.vgaSize = vgaSize;
        this.s720pSizes = s720pSizes;
        this.previewSize = previewSize;
        this.s1440pSizes = s1440pSizes;
        this.recordSize = recordSize;
        this.maximumSizes = maximumSizes;
        this.ultraMaximumSizes = ultraMaximumSizes;
    }
}
