// Stand-in for the Kotlin runtime's JVM string helpers (startsWith, endsWith, equals, encodeToByteArray), written from its callers here.
package wf;

import java.nio.charset.StandardCharsets;

public class o {
    /** The UTF-8 bytes of the text. */
    public static byte[] L(String text) {
        return text.getBytes(StandardCharsets.UTF_8);
    }

    public static boolean M(String text, String suffix) {
        return text.endsWith(suffix);
    }

    /** Equality ignoring case; two nulls are equal. */
    public static boolean N(String first, String second) {
        return first == null ? second == null : first.equalsIgnoreCase(second);
    }

    public static boolean P(String text, String prefix, boolean ignoreCase) {
        return ignoreCase ? text.regionMatches(true, 0, prefix, 0, prefix.length()) : text.startsWith(prefix);
    }
}
