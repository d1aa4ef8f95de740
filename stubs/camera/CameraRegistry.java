// Stand-in for CameraX's per-camera video capabilities lookup, written from its callers here.
package camera;

import app.camera2.VideoCapabilities;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

/** The video encoder capabilities known for each camera id; none unless a camera registers them. */
public class CameraRegistry {
    public static final Map<String, VideoCapabilities> CAPABILITIES = new ConcurrentHashMap<>();

    public static VideoCapabilities getCapabilities(String cameraId) {
        return CAPABILITIES.get(cameraId);
    }
}
