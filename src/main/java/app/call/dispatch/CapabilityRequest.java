/*
 * An immutable pair of a camera id and its output configuration. Both references are fixed at
 * construction.
 */
package app.call.dispatch;

import config.OutputConfig;

/** A camera and its video output, whose qualities and sizes are asked for. */
public class CapabilityRequest {
    public final String cameraId;
    public final OutputConfig outputConfig;

    public CapabilityRequest(String cameraId, OutputConfig outputConfig) {
        this.cameraId = cameraId;
        this.outputConfig = outputConfig;
    }
}
