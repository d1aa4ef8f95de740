// Stand-in for camera-camera2-pipe's CameraMetadata, written from its callers here.
package metadata;

import device.CameraCharacteristicsWrapper;

/** One camera's metadata: its characteristics. */
public class CameraMetadata {
    public final CameraCharacteristicsWrapper characteristics;

    public CameraMetadata(CameraCharacteristicsWrapper characteristics) {
        this.characteristics = characteristics;
    }
}
