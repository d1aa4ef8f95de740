// Stand-in for the Kotlin runtime's string extension functions (trim, isBlank, contains, split, startsWith...), written from its callers here.
package text;

import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

public class StringsKt {
    public static CharSequence trim(CharSequence text) {
        int start = 0;
        int end = text.length() - 1;
        while (start <= end && isWhitespace(text.charAt(start))) start++;
        while (end >= start && isWhitespace(text.charAt(end))) end--;
        return text.subSequence(start, end + 1);
    }

    public static boolean isBlank(CharSequence text) {
        for (int i = 0; i < text.length(); i++) {
            if (!isWhitespace(text.charAt(i))) return false;
        }
        return true;
    }

    static boolean isWhitespace(char c) {
        return Character.isWhitespace(c) || Character.isSpaceChar(c);
    }

    public static boolean contains(CharSequence text, CharSequence part, boolean ignoreCase) {
        return indexOf(text.toString(), part.toString(), 0, ignoreCase) >= 0;
    }

    public static boolean contains(CharSequence text, char c) {
        return text.toString().indexOf(c) >= 0;
    }

    public static boolean containsChar(CharSequence text, char c) {
        return contains(text, c);
    }

    /** Index of c from start; the last argument is the mask of defaulted arguments and is not used. */
    public static int indexOf(CharSequence text, char c, int start, int defaults) {
        return text.toString().indexOf(c, start);
    }

    static int indexOf(String text, String part, int start, boolean ignoreCase) {
        if (!ignoreCase) return text.indexOf(part, start);
        for (int i = Math.max(start, 0); i + part.length() <= text.length(); i++) {
            if (text.regionMatches(true, i, part, 0, part.length())) return i;
        }
        return -1;
    }

    public static boolean startsWith(String text, String prefix) {
        return text.startsWith(prefix);
    }

    public static boolean startsWith(String text, String prefix, boolean ignoreCase) {
        return ignoreCase ? text.regionMatches(true, 0, prefix, 0, prefix.length()) : text.startsWith(prefix);
    }

    /** Splits at every occurrence of any delimiter (the first matching at each place wins). */
    public static List<String> split(CharSequence text, String[] delimiters) {
        String s = text.toString();
        ArrayList<String> parts = new ArrayList<>();
        int from = 0;
        int i = 0;
        while (i <= s.length()) {
            String hit = null;
            for (String d : delimiters) {
                if (!d.isEmpty() && s.startsWith(d, i)) {
                    hit = d;
                    break;
                }
            }
            if (hit == null) {
                i++;
                continue;
            }
            parts.add(s.substring(from, i));
            i += hit.length();
            from = i;
        }
        parts.add(s.substring(from));
        return parts;
    }

    public static String substringBefore(String text, char delimiter) {
        int index = text.indexOf(delimiter);
        return index < 0 ? text : text.substring(0, index);
    }

    /** The text without its last character. */
    public static String dropLast(String text) {
        return text.isEmpty() ? text : text.substring(0, text.length() - 1);
    }

    public static String replace(String text, String oldValue, String newValue) {
        return text.replace(oldValue, newValue);
    }

    public static boolean textEquals(String a, String b) {
        return Objects.equals(a, b);
    }

    public static byte[] encodeToByteArray(String text) {
        return text.getBytes(StandardCharsets.UTF_8);
    }

    public static String concat(Object first, Object second) {
        return String.valueOf(first) + second;
    }

    public static String concat(Object first, Object second, Object third, Object fourth) {
        return String.valueOf(first) + second + third + fourth;
    }
}
