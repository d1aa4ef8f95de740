// Stand-in for the bundled codec-capability table, written from its callers here.
package codecs;

import java.util.Collections;
import java.util.Map;

/** For each codec key, the MIME types registered under it and the levels each supports. */
public class CodecSupport {
    public final Map<Object, Object> table;

    public CodecSupport(Map table) {
        this.table = Collections.unmodifiableMap(table);
    }
}
