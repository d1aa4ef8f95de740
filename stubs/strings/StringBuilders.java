// Stand-in for the Kotlin runtime's string template helper (a builder begun with its parts), written from its callers here.
package strings;

public class StringBuilders {
    /** A builder holding the parts' texts, to which a caller appends the rest. */
    public static StringBuilder of(Object... parts) {
        StringBuilder text = new StringBuilder();
        for (Object part : parts) text.append(part);
        return text;
    }
}
