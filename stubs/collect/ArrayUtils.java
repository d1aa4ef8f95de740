// Stand-in for the Kotlin runtime's array extension functions; one class with collections.ArrayUtils, written from its callers here.
package collect;

import java.util.Arrays;

public class ArrayUtils extends collections.ArrayUtils {
    public static <T> Iterable<T> asIterable(T[] items) {
        return Arrays.asList(items);
    }
}
