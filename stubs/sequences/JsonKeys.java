// Stand-in for the Kotlin runtime's sequence helpers over JSON key iterators (asSequence, toSet, toList), written from its callers here.
package sequences;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Set;

public class JsonKeys {
    public static <T> KeyList<T> asSequence(Iterator<T> keys) {
        return new KeyList<>(keys);
    }

    public static <T> KeyList<T> asIterable(Iterator<T> keys) {
        return new KeyList<>(keys);
    }

    public static <T> KeyList<T> toKeyList(Iterator<T> keys) {
        return new KeyList<>(keys);
    }

    /** The keys as a one-pass sequence (callers walk it with iterator()). */
    public static <T> KeyList<T> toList(Iterator<T> keys) {
        return new KeyList<>(keys);
    }

    public static <T> Set<T> toSet(Iterable<T> values) {
        LinkedHashSet<T> set = new LinkedHashSet<>();
        for (T value : values) set.add(value);
        return set;
    }

    public static <T> List<T> toList(Iterable<T> values) {
        ArrayList<T> list = new ArrayList<>();
        for (T value : values) list.add(value);
        return list;
    }
}
