// Stand-in for Kotlin's string helpers (StringsKt) that the telemetry code uses.
package text;

import java.util.ArrayList;
import java.util.List;

public final class TextOps {
    /** s without leading and trailing whitespace. */
    public static CharSequence trim(String s) {
        int start = 0;
        int end = s.length();
        while (start < end && Character.isWhitespace(s.charAt(start))) start++;
        while (end > start && Character.isWhitespace(s.charAt(end - 1))) end--;
        return s.substring(start, end);
    }

    public static String trimEnd(String s, char c) {
        int end = s.length();
        while (end > 0 && s.charAt(end - 1) == c) end--;
        return s.substring(0, end);
    }

    public static boolean isBlank(CharSequence s) {
        return trim(s.toString()).length() == 0;
    }

    public static String take(int n, String s) {
        if (n < 0) {
            throw new IllegalArgumentException("Requested character count " + n + " is less than zero.");
        }
        return s.substring(0, Math.min(n, s.length()));
    }

    public static String substringAfterLast(String s, char c) {
        int i = s.lastIndexOf(c);
        return i < 0 ? s : s.substring(i + 1);
    }

    public static boolean contains(String s, String part, boolean ignoreCase) {
        return ignoreCase ? s.toLowerCase().contains(part.toLowerCase()) : s.contains(part);
    }

    /** s cut at every one of delimiters; mask 6 is Kotlin's defaults for ignoreCase and limit. */
    public static List<String> split(String s, char[] delimiters, int mask) {
        List<String> parts = new ArrayList<>();
        int start = 0;
        for (int i = 0; i < s.length(); i++) {
            for (char d : delimiters) {
                if (s.charAt(i) == d) {
                    parts.add(s.substring(start, i));
                    start = i + 1;
                    break;
                }
            }
        }
        parts.add(s.substring(start));
        return parts;
    }
}
