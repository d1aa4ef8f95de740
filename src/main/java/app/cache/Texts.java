/*
 * Appends the parts in order, so a null part becomes "null"; builder("a", 1) holds "a1".
 */
package app.cache;

/** String templates: a builder holding the parts, to which the caller appends the rest. */
public final class Texts {
    private Texts() {
    }

    public static StringBuilder builder(Object... parts) {
        StringBuilder text = new StringBuilder();
        for (Object part : parts) text.append(part);
        return text;
    }
}
