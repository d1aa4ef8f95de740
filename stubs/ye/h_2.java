// Stand-in for the Kotlin runtime's array helpers (setOf, toList, contains, copyOfRange, joinToString), written from its callers here.
package ye;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Set;

public class h_2 extends j_2 {

    /** The bytes' texts joined by {@code separator}; bit 32 of mask drops the transform. */
    public static String i0(byte[] array, CharSequence separator, Object transform, int mask) {
        ArrayList items = new ArrayList(array.length);
        for (byte b : array) {
            items.add(b);
        }
        return a0(items, separator, null, null, transform, (mask & 33) | 6);
    }

}
