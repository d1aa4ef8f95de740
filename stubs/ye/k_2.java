// Stand-in for the Kotlin runtime's list builders (listOf, mutableListOf), written from its callers here.
package ye;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class k_2 extends l_2 {
    /** A fixed-size list backed by the given elements. */
    public static List E(Object[] elements) {
        return elements.length == 0 ? r_2.n : Arrays.asList(elements);
    }

    /** A new mutable list of the given elements. */
    public static ArrayList F(Object[] elements) {
        return new ArrayList(Arrays.asList(elements));
    }

    /** Fails a counting loop whose index passed Integer.MAX_VALUE. */
    public static void H() {
        throw new ArithmeticException("Index overflow has happened.");
    }
}
