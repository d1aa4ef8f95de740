// Stand-in for the Kotlin runtime's removeAll(predicate); one class with collections.ListUtils, written from its callers here.
package util;

public class ListUtils extends collections.ListUtils {
    public static boolean removeIf(Iterable items, Object predicate) {
        return removeAll(items, predicate);
    }
}
