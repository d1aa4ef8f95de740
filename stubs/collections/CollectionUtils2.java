// Stand-in for the Kotlin runtime's collection size helpers (collectionSizeOrDefault...), written from its callers here.
package collections;

import java.util.Collection;
import java.util.List;

@SuppressWarnings({"unchecked", "rawtypes"})
public class CollectionUtils2 extends CollectionUtils {
    public static int collectionSizeOrDefault(Iterable items, int fallback) {
        return sizeOrDefault(items, fallback);
    }

    public static int capacityFor(Iterable items, int fallback) {
        return sizeOrDefault(items, fallback);
    }

    public static int withSize(Iterable items, int fallback) {
        return sizeOrDefault(items, fallback);
    }

    public static <T> java.util.ArrayList<T> plus(Collection items, Object element) {
        return CollectionUtils.plus(items, element);
    }
}
