// Stand-in for Media3 / Guava precondition checks, written from its callers here.
package checks;

public class Preconditions {
    public static void checkArgument(boolean condition) {
        if (!condition) throw new IllegalArgumentException();
    }

    /** Throws IllegalArgumentException with the template filled by the arguments (%s placeholders). */
    public static void checkArgument(boolean condition, String template, Object... args) {
        if (!condition) throw new IllegalArgumentException(format(template, args));
    }

    public static void checkArgument(String message, boolean condition) {
        if (!condition) throw new IllegalArgumentException(message);
    }

    public static void checkState(boolean condition) {
        if (!condition) throw new IllegalStateException();
    }

    public static void checkState(String message, boolean condition) {
        if (!condition) throw new IllegalStateException(message);
    }

    public static void checkState(boolean condition, String message) {
        if (!condition) throw new IllegalStateException(message);
    }

    /** Checks 0 <= start <= end <= size. */
    public static void checkPositionIndexes(int start, int end, int size) {
        if (start < 0 || end < start || end > size) {
            throw new IndexOutOfBoundsException("start " + start + ", end " + end + ", size " + size);
        }
    }

    /**
     * Arguments left over once the template has no more %s are dropped, and a null template throws
     * NullPointerException; Guava appends leftover arguments in square brackets and prints a null
     * template as "null".
     */
    static String format(String template, Object... args) {
        StringBuilder out = new StringBuilder();
        int at = 0;
        int i = 0;
        while (args != null && i < args.length) {
            int mark = template.indexOf("%s", at);
            if (mark < 0) break;
            out.append(template, at, mark).append(args[i++]);
            at = mark + 2;
        }
        return out.append(template.substring(at)).toString();
    }
}
