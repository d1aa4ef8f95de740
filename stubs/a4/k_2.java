// Stand-in for a library's illegal-state message helpers, written from their callers here.
package a4;

/** Throws IllegalStateException with a message joined from the given parts. */
public class k_2 {

    /** Throws with {@code message} followed by {@code state}. */
    public static void f(Object state, String message) {
        throw new IllegalStateException(message + state);
    }

    /** Throws with {@code message} followed by {@code detail}. */
    public static void r(Object detail, String message) {
        throw new IllegalStateException(message + detail);
    }

    /** Throws with {@code prefix}, {@code value} and {@code suffix} joined. */
    public static void k(String prefix, Object value, String suffix) {
        throw new IllegalStateException(prefix + value + suffix);
    }
}
