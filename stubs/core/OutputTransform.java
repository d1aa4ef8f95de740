// Stand-in for CameraX's SurfaceOutput camera-input transform, written from its callers here.
package core;

import android.graphics.Rect;
import android.util.Size;
import camera.CameraHandle;

public class OutputTransform {
    public final Size inputSize;
    public final Rect cropRect;
    public final CameraHandle camera;
    public final int rotationDegrees;
    public final boolean mirroring;

    public OutputTransform(Size inputSize, Rect cropRect, CameraHandle camera, int rotationDegrees, boolean mirroring) {
        this.inputSize = inputSize;
        this.cropRect = cropRect;
        this.camera = camera;
        this.rotationDegrees = rotationDegrees;
        this.mirroring = mirroring;
    }
}
