// Stand-in for CameraX's TagBundle (tags attached to a capture), written from its callers here.
package l0;

import java.util.Collections;
import java.util.Map;

/** Read-only tags of a capture, by key. */
public class r2_2 {
    public static final r2_2 EMPTY = new r2_2(Collections.<String, Object>emptyMap());
    public final Map<String, Object> a;

    public r2_2(Map<String, Object> tags) {
        this.a = Collections.unmodifiableMap(tags);
    }
}
