// Stand-in for the Kotlin runtime's empty map, written from its callers here.
package collections;

import java.io.Serializable;
import java.util.AbstractMap;
import java.util.Collections;
import java.util.Set;

/** The empty map, under each name its callers use. */
@SuppressWarnings("rawtypes")
public final class Defaults extends AbstractMap implements Serializable {
    /**
     * There is no readResolve, so deserializing gives a new instance, unlike Kotlin's EmptyMap.
     */
    public static final Defaults INSTANCE = new Defaults();
    public static final Defaults EMPTY = INSTANCE;
    public static final Defaults EMPTY_MAP = INSTANCE;

    private Defaults() {
    }

    @Override
    public Set entrySet() {
        return Collections.emptySet();
    }
}
