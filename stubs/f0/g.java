// Stand-in for CameraX's ImmutableImageInfo, written from its callers here.
package f0;

import android.graphics.Matrix;

/** Capture information of an image: tags, timestamp, rotation, sensor-to-buffer matrix and flash state. */
public class g {
    public final l0.r2_2 tagBundle;
    public final long timestamp;
    public final int rotationDegrees;
    public final Matrix sensorToBufferTransform;
    public final int flashState;

    public g(l0.r2_2 tagBundle, long timestamp, int rotationDegrees, Matrix sensorToBufferTransform, int flashState) {
        this.tagBundle = tagBundle;
        this.timestamp = timestamp;
        this.rotationDegrees = rotationDegrees;
        this.sensorToBufferTransform = sensorToBufferTransform;
        this.flashState = flashState;
    }

    public l0.r2_2 a() {
        return tagBundle;
    }

    public int b() {
        return flashState;
    }

    public int d() {
        return rotationDegrees;
    }

    public long e() {
        return timestamp;
    }
}
