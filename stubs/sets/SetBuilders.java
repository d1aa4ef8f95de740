// Stand-in for the Kotlin runtime's set-builder helpers, written from its callers here.
package sets;

import builders.GrowableSet;
import java.util.Set;

/** Finishes a set builder. */
public class SetBuilders {
    /** Seals the builder; an empty one gives the shared empty set. */
    public static Set build(GrowableSet builder) {
        if (builder.isEmpty()) {
            return collections.EmptySet.INSTANCE;
        }
        return builder.build();
    }
}
