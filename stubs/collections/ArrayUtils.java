// Stand-in for the Kotlin runtime's array extension functions (toSet, listOf, copyOfRange, joinToString...), written from its callers here.
package collections;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collection;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Set;

@SuppressWarnings({"unchecked", "rawtypes"})
public class ArrayUtils {
    public static <T> Set<T> toSet(Object[] items) {
        return new LinkedHashSet(Arrays.asList(items));
    }

    public static Set<Integer> toSet(int[] items) {
        LinkedHashSet<Integer> set = new LinkedHashSet<>();
        for (int item : items) set.add(item);
        return set;
    }

    public static <T> Set<T> setOf(T[] items) {
        return toSet(items);
    }

    public static <T> Set<T> asSet(T[] items) {
        return toSet(items);
    }

    public static <T> List<T> toList(T[] items) {
        return new ArrayList(Arrays.asList(items));
    }

    public static <T> List<T> listOf(T[] items) {
        return (List<T>) Arrays.asList(items);
    }

    public static <T> List<T> asList(T[] items) {
        return (List<T>) Arrays.asList(items);
    }

    public static <T> Collection<T> asCollection(T[] items) {
        return (Collection<T>) Arrays.asList(items);
    }

    public static <T> ArrayList<T> listOfNotNull(T[] items) {
        ArrayList list = new ArrayList();
        for (Object item : items) if (item != null) list.add(item);
        return list;
    }

    /** The first count bytes as a list. */
    public static List<Byte> take(int count, byte[] bytes) {
        if (count < 0) throw new IllegalArgumentException("Requested element count " + count + " is less than zero.");
        ArrayList<Byte> list = new ArrayList<>();
        for (int i = 0; i < Math.min(count, bytes.length); i++) list.add(bytes[i]);
        return list;
    }

    /** Overwrites the bytes with zeros. */
    public static void wipe(byte[] bytes) {
        if (bytes != null) Arrays.fill(bytes, (byte) 0);
    }

    public static void clear(byte[] bytes) {
        wipe(bytes);
    }

    public static byte[] copyRange(byte[] bytes, int from, int to) {
        if (to > bytes.length) throw new IndexOutOfBoundsException("toIndex (" + to + ") is greater than size (" + bytes.length + ").");
        return Arrays.copyOfRange(bytes, from, to);
    }

    public static byte[] concat(byte[] first, byte[] second) {
        byte[] out = Arrays.copyOf(first, first.length + second.length);
        System.arraycopy(second, 0, out, first.length, second.length);
        return out;
    }

    // The defaults mask is ignored and there is no prefix, postfix or limit, whereas Kotlin's
    // default-argument form uses the mask to decide which arguments fall back to their defaults.
    public static String joinToString(Object[] items, CharSequence separator, Object transform, int defaults) {
        return CollectionUtils.joinToString(Arrays.asList(items), separator, null, null, transform, defaults);
    }

    public static String joinToString(byte[] bytes, CharSequence separator, Object transform, int defaults) {
        ArrayList<Byte> list = new ArrayList<>();
        for (byte b : bytes) list.add(b);
        return CollectionUtils.joinToString(list, separator, null, null, transform, defaults);
    }
}
