// Stand-in for CameraX's SurfaceProcessorNode.OutConfig, written from its callers here.
package output;

import android.graphics.Rect;
import android.util.Size;

/** One output of a surface processor: its crop, rotation, mirroring, size, targets and format. */
public class OutputConfig {
    public final int targets;
    public final int format;
    public final Rect cropRect;
    public final Size size;
    public final int rotationDegrees;
    public final boolean mirroring;

    public OutputConfig(int targets, int format, Rect cropRect, Size size, int rotationDegrees, boolean mirroring) {
        this.targets = targets;
        this.format = format;
        this.cropRect = cropRect;
        this.size = size;
        this.rotationDegrees = rotationDegrees;
        this.mirroring = mirroring;
    }
}
