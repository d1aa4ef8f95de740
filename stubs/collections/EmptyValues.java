// Stand-in for Kotlin's empty map, written from its callers here.
package collections;

import java.util.AbstractMap;
import java.util.Collections;
import java.util.Set;

/** The one empty, read-only map. */
public final class EmptyValues extends AbstractMap {
    /**
     * Not Serializable, unlike Kotlin's EmptyMap.
     */
    public static final EmptyValues INSTANCE = new EmptyValues();

    private EmptyValues() {
    }

    @Override
    public Set entrySet() {
        return Collections.emptySet();
    }
}
