// Stand-in for the Kotlin runtime's array helpers (setOf, toList, contains, copyOfRange, joinToString), written from its callers here.
package ye;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Set;

public class h_2 extends j_2 {
    /** Whether the array holds {@code value}. */
    public static boolean T(int[] array, int value) {
        for (int item : array) {
            if (item == value) {
                return true;
            }
        }
        return false;
    }

    /** A copy of {@code array[from, to)}. */
    public static byte[] Z(byte[] array, int from, int to) {
        if (to > array.length) {
            throw new IndexOutOfBoundsException("toIndex (" + to + ") is greater than size (" + array.length + ").");
        }
        return Arrays.copyOfRange(array, from, to);
    }

    /** The bytes' texts joined by {@code separator}; bit 32 of mask drops the transform. */
    public static String i0(byte[] array, CharSequence separator, Object transform, int mask) {
        ArrayList items = new ArrayList(array.length);
        for (byte b : array) {
            items.add(b);
        }
        return a0(items, separator, null, null, transform, (mask & 33) | 6);
    }

    /** A new list of the array's elements. */
    public static List p0(Object[] array) {
        return new ArrayList(Arrays.asList(array));
    }

    /** A set of the elements, in their order. */
    public static Set r0(Object[] elements) {
        return new LinkedHashSet(Arrays.asList(elements));
    }
}
