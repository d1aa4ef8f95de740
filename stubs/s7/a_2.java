// Stand-in for small outlined helpers (work-state check, hash step, string joins, quiet close), written from their callers here.
package s7;

public final class a_2 {
    private a_2() {
    }

    /** Whether a work state (0 enqueued .. 5 cancelled) is final: succeeded, failed or cancelled. */
    public static boolean a(int state) {
        return state == 2 || state == 3 || state == 5;
    }

    /** One hash step for a long field: (acc + its hash) * mult. */
    public static int b(long value, int acc, int mult) {
        return (acc + Long.hashCode(value)) * mult;
    }

    public static String d(String a, int b, String c, int d, String e) {
        return a + b + c + d + e;
    }

    public static String e(String a, String b) {
        return a + b;
    }

    /** Appends a, b and c, and gives the builder's text. */
    public static String g(StringBuilder sb, String a, Object b, String c) {
        return sb.append(a).append(b).append(c).toString();
    }

    /** Closes a closeable; anything else is left alone. */
    public static void k(Object closeable) throws Exception {
        if (closeable instanceof AutoCloseable) {
            ((AutoCloseable) closeable).close();
        }
    }
}
