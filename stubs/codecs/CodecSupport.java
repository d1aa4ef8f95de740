// Stand-in for the bundled codec-capability table, written from its callers here.
package codecs;

import java.util.Collections;
import java.util.List;
import java.util.Map;

/** For each codec key, the MIME types registered under it and the levels each supports. */
public class CodecSupport {
    public final Map<Object, Object> table;

    public CodecSupport(Map table) {
        this.table = Collections.unmodifiableMap(table);
    }

    /** The levels registered for mime under key, or an empty list. */
    public List<?> levels(int key, String mime) {
        Object byMime = table.get(key);
        Object levels = byMime instanceof Map ? ((Map<?, ?>) byMime).get(mime) : null;
        return levels instanceof List ? (List<?>) levels : Collections.emptyList();
    }
}
