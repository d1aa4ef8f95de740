// Stand-in for the Kotlin runtime's collection helpers (toList, toSet, joinToString, plus, first, ...), written from its callers here.
package ye;

import java.lang.reflect.InvocationTargetException;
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

public class j_2 extends l_2 {
    /** Calls a one-argument function value, whichever function interface it implements. */
    public static Object call(Object function, Object argument) {
        if (function instanceof kotlin.jvm.functions.Function1) {
            return ((kotlin.jvm.functions.Function1) function).invoke(argument);
        }
        try {
            Method invoke = function.getClass().getMethod("invoke", Object.class);
            invoke.setAccessible(true);
            return invoke.invoke(function, argument);
        } catch (InvocationTargetException e) {
            Throwable cause = e.getCause();
            if (cause instanceof RuntimeException) {
                throw (RuntimeException) cause;
            }
            if (cause instanceof Error) {
                throw (Error) cause;
            }
            throw new IllegalStateException(cause);
        } catch (ReflectiveOperationException e) {
            throw new IllegalArgumentException("Not a function of one argument: " + function, e);
        }
    }

    /** Whether the items hold {@code element}. */
    public static boolean R(Iterable items, Object element) {
        if (items instanceof Collection) {
            return ((Collection) items).contains(element);
        }
        for (Object item : items) {
            if (java.util.Objects.equals(item, element)) {
                return true;
            }
        }
        return false;
    }

    /** The first item; fails when there is none. */
    public static Object T(Iterable items) {
        // A list with no items gets the message "Collection is empty." here, while Kotlin's
        // first() says "List is empty." for a list.
        Iterator it = items.iterator();
        if (!it.hasNext()) {
            throw new NoSuchElementException("Collection is empty.");
        }
        return it.next();
    }

    /** The first element; fails on an empty list. */
    public static Object U(List list) {
        if (list.isEmpty()) {
            throw new NoSuchElementException("List is empty.");
        }
        return list.get(0);
    }

    /** The element at {@code index}, or null when out of range. */
    public static Object X(int index, List list) {
        return index >= 0 && index < list.size() ? list.get(index) : null;
    }

    /**
     * Joins the items' texts. Bits of {@code mask} pick defaults: 1 the separator ", ", 2 the
     * prefix, 4 the postfix and 32 the transform.
     */
    public static String a0(Iterable items, CharSequence separator, CharSequence prefix, CharSequence postfix,
            Object transform, int mask) {
        StringBuilder sb = new StringBuilder((mask & 2) != 0 || prefix == null ? "" : prefix);
        CharSequence sep = (mask & 1) != 0 ? ", " : separator;
        Object mapper = (mask & 32) != 0 ? null : transform;
        int count = 0;
        for (Object item : items) {
            if (count++ > 0) {
                sb.append(sep);
            }
            Object shown = mapper != null ? call(mapper, item) : item;
            if (shown instanceof Character) {
                sb.append(((Character) shown).charValue());
            } else {
                sb.append(shown instanceof CharSequence ? (CharSequence) shown : String.valueOf(shown));
            }
        }
        return sb.append((mask & 4) != 0 || postfix == null ? "" : postfix).toString();
    }

    /** The last item; fails when there is none. */
    public static Object b0(Iterable items) {
        if (items instanceof List) {
            List list = (List) items;
            if (list.isEmpty()) {
                throw new NoSuchElementException("List is empty.");
            }
            return list.get(list.size() - 1);
        }
        Iterator it = items.iterator();
        if (!it.hasNext()) {
            throw new NoSuchElementException("Collection is empty.");
        }
        Object last = it.next();
        while (it.hasNext()) {
            last = it.next();
        }
        return last;
    }

    /** A new list of the items followed by {@code element}. */
    public static ArrayList d0(Collection items, Object element) {
        ArrayList result = new ArrayList(items.size() + 1);
        result.addAll(items);
        result.add(element);
        return result;
    }

    /** A new list of the items followed by the others. */
    public static ArrayList e0(Collection items, Iterable others) {
        ArrayList result = new ArrayList(items);
        for (Object other : others) {
            result.add(other);
        }
        return result;
    }

    /** The only item; fails on none or several. */
    public static Object f0(Iterable items) {
        // A list also gets the "Collection" messages here, while Kotlin's single() says "List is
        // empty." or "List has more than one element." for a list.
        Iterator it = items.iterator();
        if (!it.hasNext()) {
            throw new NoSuchElementException("Collection is empty.");
        }
        Object single = it.next();
        if (it.hasNext()) {
            throw new IllegalArgumentException("Collection has more than one element.");
        }
        return single;
    }

    /** The items in their natural order. */
    public static List g0(Iterable items) {
        // Gives a growable ArrayList; Kotlin's sorted() gives a read-only list instead.
        List result = m0(items);
        Collections.sort(result);
        return result;
    }

    /** The items in the comparator's order. */
    public static <T> List<T> h0(Iterable<T> items, Comparator comparator) {
        List result = m0(items);
        result.sort(comparator);
        return result;
    }

    /** The first {@code n} items. */
    public static <T> List<T> i0(Iterable<T> items, int n) {
        if (n < 0) {
            throw new IllegalArgumentException("Requested element count " + n + " is less than zero.");
        }
        ArrayList result = new ArrayList();
        for (Object item : items) {
            if (result.size() == n) {
                break;
            }
            result.add(item);
        }
        return result;
    }

    /** A new list of the items. */
    public static List m0(Iterable items) {
        // Always a new ArrayList. Kotlin's toList() gives its shared empty list for no items and a
        // read-only one-item list for one item.
        if (items instanceof Collection) {
            return new ArrayList((Collection) items);
        }
        ArrayList result = new ArrayList();
        for (Object item : items) {
            result.add(item);
        }
        return result;
    }

    /** A new mutable set of the items, in their order. */
    public static Set q0(Iterable items) {
        LinkedHashSet result = new LinkedHashSet();
        for (Object item : items) {
            result.add(item);
        }
        return result;
    }

    /** A set of the items, in their order. */
    public static Set r0(Iterable items) {
        // Always a new mutable LinkedHashSet. Kotlin's toSet() gives its shared empty set for no
        // items and a read-only one-item set for one item.
        return q0(items);
    }
}
