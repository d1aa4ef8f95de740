// Stand-in for CameraX camera2's Camera2ImplConfig (capture-request options), written from its callers here.
package v;

import java.util.LinkedHashMap;
import java.util.Map;

/** Capture-request options by key. */
public class a_2 {
    public final Map<Object, Object> options = new LinkedHashMap<>();
}
