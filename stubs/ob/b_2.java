// Stand-in for Kotlin's and AndroidX's precondition failure helpers, written from their callers here.
package ob;

/** Throws the exception a failed precondition calls for. */
public class b_2 {

    /** A failed argument requirement. */
    public static void j(String message) {
        throw new IllegalArgumentException(message);
    }

    /** A failed requirement with the default message. */
    public static void c() {
        throw new IllegalArgumentException("Failed requirement.");
    }

    /** A failed state check. */
    public static void g(String message) {
        throw new IllegalStateException(message);
    }

    /** A required value that was null. */
    public static void l(String message) {
        throw new NullPointerException(message);
    }
}
