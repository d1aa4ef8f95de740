// Stand-in for the Kotlin runtime's string building helper, written from its callers here.
package textutil;

public final class HashBuilder {
    /** Appends the parts to builder and returns the whole. */
    public static String joinParts(StringBuilder builder, String... parts) {
        for (String part : parts) {
            builder.append(part);
        }
        return builder.toString();
    }
}
