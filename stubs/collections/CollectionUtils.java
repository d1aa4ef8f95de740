// Stand-in for the Kotlin runtime's collection extension functions (toList, toSet, joinToString, first, take...), written from its callers here.
package collections;

import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.Comparator;
import java.util.Iterator;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.NoSuchElementException;
import java.util.Set;

@SuppressWarnings({"unchecked", "rawtypes"})
public class CollectionUtils {
    // This always builds a new mutable ArrayList, and plus depends on that cast; Kotlin's toList
    // may return the shared empty list or a single-element list.
    public static <T> List<T> toList(Iterable items) {
        ArrayList list = new ArrayList();
        for (Object item : items) list.add(item);
        return list;
    }

    public static <T> List<T> copyOf(Iterable items) {
        return toList(items);
    }

    /** A copy taken now, so the source may change while the copy is walked. */
    public static <T> List<T> snapshot(Iterable items) {
        return toList(items);
    }

    public static <T> Set<T> toSet(Iterable items) {
        return toMutableSet(items);
    }

    public static <T> Set<T> toMutableSet(Iterable items) {
        return (Set<T>) toCollection(items, new LinkedHashSet());
    }

    public static <C extends Collection> C toCollection(Iterable items, C target) {
        for (Object item : items) target.add(item);
        return target;
    }

    public static boolean contains(Iterable items, Object value) {
        if (items instanceof Collection) return ((Collection) items).contains(value);
        for (Object item : items) if (java.util.Objects.equals(item, value)) return true;
        return false;
    }

    public static <T> T first(Iterable items) {
        Iterator it = items.iterator();
        if (!it.hasNext()) throw new NoSuchElementException("Collection is empty.");
        return (T) it.next();
    }

    public static <T> T firstOf(Iterable items) {
        return first(items);
    }

    public static <T> T firstOrNull(Iterable items) {
        Iterator it = items.iterator();
        return it.hasNext() ? (T) it.next() : null;
    }

    public static <T> T last(List items) {
        if (items.isEmpty()) throw new NoSuchElementException("List is empty.");
        return (T) items.get(items.size() - 1);
    }

    public static <T> T getOrNull(int index, List items) {
        return index >= 0 && index < items.size() ? (T) items.get(index) : null;
    }

    public static <T> ArrayList<T> plus(Iterable items, Object element) {
        ArrayList list = (ArrayList) toList(items);
        list.add(element);
        return list;
    }

    public static <T> List<T> take(Iterable items, int count) {
        if (count < 0) throw new IllegalArgumentException("Requested element count " + count + " is less than zero.");
        ArrayList list = new ArrayList();
        for (Object item : items) {
            if (list.size() >= count) break;
            list.add(item);
        }
        return list;
    }

    public static <T> List<T> distinct(Iterable items) {
        return new ArrayList(toMutableSet(items));
    }

    public static <T> List<T> sorted(Iterable items) {
        return sortedWith(items, null);
    }

    /** Sorted copy; a null comparator sorts by natural order. */
    public static <T> List<T> sortedWith(Iterable items, Comparator comparator) {
        List list = toList(items);
        Collections.sort(list, comparator);
        return list;
    }

    public static <T> Set<T> intersect(Iterable items, Iterable other) {
        Set set = toMutableSet(items);
        set.retainAll(other instanceof Collection ? (Collection) other : toList(other));
        return set;
    }

    public static int sizeOrDefault(Iterable items, int fallback) {
        return items instanceof Collection ? ((Collection) items).size() : fallback;
    }

    public static byte[] toByteArray(Collection items) {
        byte[] out = new byte[items.size()];
        int i = 0;
        for (Object n : items) out[i++] = ((Number) n).byteValue();
        return out;
    }

    public static int[] toIntArray(Collection items) {
        int[] out = new int[items.size()];
        int i = 0;
        for (Object n : items) out[i++] = ((Number) n).intValue();
        return out;
    }

    public static long[] toLongArray(Collection items) {
        long[] out = new long[items.size()];
        int i = 0;
        for (Object n : items) out[i++] = ((Number) n).longValue();
        return out;
    }

    /**
     * Joins the items with the separator between prefix and postfix (nulls stand for "", ", ");
     * a transform (a one-argument function with invoke) turns each item into text first.
     */
    public static String joinToString(Iterable items, CharSequence separator, CharSequence prefix, CharSequence postfix, Object transform, int defaults) {
        // The defaults mask is ignored, so a non-null separator, prefix or postfix is always used,
        // even where Kotlin's default-argument form would replace it; there is no limit or
        // truncation either.
        StringBuilder out = new StringBuilder(prefix == null ? "" : prefix);
        int count = 0;
        for (Object item : items) {
            if (count++ > 0) out.append(separator == null ? ", " : separator);
            Object text = transform == null ? item : invoke(transform, item);
            out.append(text instanceof CharSequence || text instanceof Character ? text : String.valueOf(text));
        }
        return out.append(postfix == null ? "" : postfix).toString();
    }

    /** Calls invoke(Object) of a one-argument function object. */
    public static Object invoke(Object function, Object argument) {
        if (function instanceof kotlin.jvm.functions.Function1) {
            return ((kotlin.jvm.functions.Function1) function).invoke(argument);
        }
        try {
            Method method = function.getClass().getMethod("invoke", Object.class);
            method.setAccessible(true);
            return method.invoke(function, argument);
        } catch (java.lang.reflect.InvocationTargetException e) {
            throw sneaky(e.getCause());
        } catch (ReflectiveOperationException e) {
            throw new IllegalArgumentException("Not a function: " + function, e);
        }
    }

    static <E extends Throwable> RuntimeException sneaky(Throwable error) throws E {
        throw (E) error;
    }
}
