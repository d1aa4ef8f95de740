// Stand-in for CameraX's ImmutableImageInfo, written from its callers here.
package meta;

import camera.Receipt;

/** An image's timestamp, sensor-to-buffer matrix (or null) and tags. */
public class ImmutableImageInfo {
    public final long timestamp;
    public final Object matrix;
    public final Receipt tags;

    public ImmutableImageInfo(long timestamp, Object matrix, Receipt tags) {
        this.timestamp = timestamp;
        this.matrix = matrix;
        this.tags = tags;
    }
}
