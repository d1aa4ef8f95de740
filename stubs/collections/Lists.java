// Stand-in for the Kotlin runtime's list builders (listOf) and index overflow checks, written from its callers here.
package collections;

import java.util.List;

public class Lists extends ArrayUtils {
    public static <T> List<T> of(T[] items) {
        return listOf(items);
    }

    public static void throwIndexOverflow() {
        throw new ArithmeticException("Index overflow has happened.");
    }

    public static void throwCountOverflow() {
        throw new ArithmeticException("Count overflow has happened.");
    }
}
