// Stand-in for the Kotlin runtime's collection extension functions; one class with collections.CollectionUtils2, written from its callers here.
package util;

public class CollectionUtils2 extends collections.CollectionUtils2 {
    /** The size of a collection, or the fallback for other iterables. */
    public static int initialCapacity(Iterable items, int fallback) {
        return collectionSizeOrDefault(items, fallback);
    }
}
