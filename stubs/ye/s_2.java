// Stand-in for the Kotlin runtime's EmptyMap, written from its callers here.
package ye;

import java.util.Collections;
import java.util.Map;

public final class s_2 {
    /** The shared empty, read-only map. */
    public static final Map n = Collections.emptyMap();

    private s_2() {
    }
}
