// Stand-in for R8's outlined string-building helpers and the int-coded encoder-session state names, written from their callers here.
package q;

public final class b0_2 {
    private b0_2() {
    }

    /** Text of a + b + c + d. */
    public static String i(String a, Object b, String c, String d) {
        return a + b + c + d;
    }

    /** A builder started with a + b + c + d + e. */
    public static StringBuilder k(String a, Object b, String c, Object d, String e) {
        return new StringBuilder(a).append(b).append(c).append(d).append(e);
    }

    /** Appends a, b, c and d. */
    public static void r(StringBuilder sb, int a, String b, int c, String d) {
        sb.append(a).append(b).append(c).append(d);
    }

    /** Appends a, b, c and d. */
    public static void s(StringBuilder sb, Object a, String b, Object c, String d) {
        sb.append(a).append(b).append(c).append(d);
    }

    /** The name of an encoder-session state coded from 1; 0 is null. */
    public static String v(int state) {
        switch (state) {
            case 1:
                return "NOT_INITIALIZED";
            case 2:
                return "INITIALIZING";
            case 3:
                return "PENDING_RELEASE";
            case 4:
                return "READY";
            case 5:
                return "RELEASED";
            default:
                return "null";
        }
    }
}
