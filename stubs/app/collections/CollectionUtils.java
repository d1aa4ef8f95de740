// Stand-in for the Kotlin runtime's toList, written from its callers here.
package app.collections;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public final class CollectionUtils {
    private CollectionUtils() {
    }

    /** A read-only snapshot of list: later changes to list do not show in it. */
    public static <T> List<T> copyOf(List<T> list) {
        switch (list.size()) {
            case 0:
                return Collections.emptyList();
            case 1:
                return Collections.singletonList(list.get(0));
            default:
                // Kotlin's toList gives a modifiable ArrayList here, but this copy is read-only.
                return Collections.unmodifiableList(new ArrayList<>(list));
        }
    }
}
