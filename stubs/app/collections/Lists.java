// Stand-in for the Kotlin runtime's listOf over an array, written from its callers here.
package app.collections;

import java.util.Arrays;
import java.util.List;

public final class Lists {
    private Lists() {
    }

    /** A fixed-size list backed by elements. */
    @SafeVarargs
    public static <T> List<T> asList(T... elements) {
        return Arrays.asList(elements);
    }
}
