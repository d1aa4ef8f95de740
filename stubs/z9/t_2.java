// Stand-in for Play services' Preconditions, written from its callers here.
package z9;

public final class t_2 {
    private t_2() {
    }

    /** Fails with the formatted message when {@code condition} is false. */
    public static void c(boolean condition, String template, Object... args) {
        if (!condition) {
            // The stub turns %d into %s before formatting, so non-integer arguments still format,
            // while Play services formats the template as given.
            throw new IllegalArgumentException(String.format(template.replace("%d", "%s"), args));
        }
    }

    /** The reference, failing when it is null. */
    public static Object g(Object reference) {
        if (reference == null) {
            throw new NullPointerException("null reference");
        }
        return reference;
    }
}
