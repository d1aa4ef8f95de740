// Stand-in for the Kotlin runtime's list helpers (last, joinToString); one class with CollectionUtils.
package collections;

public class ListHelper extends CollectionUtils {
}
