// Stand-in for camera-pipe's camera graph config, written from its callers here.
package pipe;

import java.util.List;

/** The streams a camera graph would open for one camera. */
public class GraphConfig {
    public final String cameraId;
    public final List streams;

    public GraphConfig(String cameraId, List streams) {
        this.cameraId = cameraId;
        this.streams = streams;
    }
}
