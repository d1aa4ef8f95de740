// Stand-in for camera-pipe's session config adapter that builds a graph config, written from its callers here.
package pipe;

import camera.CameraConfig;
import ids.CameraId;
import java.util.ArrayList;
import java.util.Map;

/** Builds the graph config of a session configuration on one camera. */
public class GraphConfigBuilder {
    public final CameraId cameraId;

    public GraphConfigBuilder(GraphOptions graphOptions, StreamOptions streamOptions, CameraId cameraId,
            Object characteristics, Object parameters, Object workarounds, Object cameraInfo, Object sessionProcessor,
            Object extensions) {
        this.cameraId = cameraId;
    }

    /** One stream per output of the configuration. */
    public GraphConfig build(int sessionMode, CameraConfig config, boolean forValidation, Object template,
            Object tags, Map sessionParameters, Map streamParameters) {
        return new GraphConfig(cameraId.value, new ArrayList<>(config.outputs));
    }
}
