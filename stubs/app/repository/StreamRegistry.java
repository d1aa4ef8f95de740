// Stand-in for CameraX's tag bundle of a video stream's observers, written from its callers here.
package app.repository;

import java.util.HashMap;
import java.util.Map;

public final class StreamRegistry {
    public final Map<String, Object> streams = new HashMap<>();
}
