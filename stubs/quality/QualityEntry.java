// Stand-in for CameraX's per-profile encoder table, written from its callers here.
package quality;

import java.util.LinkedHashMap;
import java.util.Map;

/** For each output format, the sets supported by each camera id. */
public class QualityEntry {
    public final Map<Object, Map<String, java.util.Set>> table = new LinkedHashMap<>();
}
