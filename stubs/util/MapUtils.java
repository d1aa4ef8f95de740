// Stand-in for the Kotlin runtime's map builders; one class with collections.MapUtils, written from its callers here.
package util;

public class MapUtils extends collections.MapUtils {
    /** The initial capacity of a hash map that holds size entries without growing. */
    public static int capacityFor(int size) {
        return mapCapacity(size);
    }
}
