// Stand-in for the Kotlin runtime's string helpers (trim, split, removePrefix, contains, ...), written from its callers here.
package wf;

import java.util.ArrayList;
import java.util.List;

public class g extends o {
    /** Whether the text holds the character. */
    public static boolean S(CharSequence text, char c) {
        return Y(text, c, 0, 0) >= 0;
    }

    /** Whether the text holds {@code part}; ignoreCase compares letters in either case. */
    public static boolean R(CharSequence text, CharSequence part, boolean ignoreCase) {
        String haystack = text.toString();
        String needle = part.toString();
        return ignoreCase ? haystack.toLowerCase(java.util.Locale.ROOT).contains(needle.toLowerCase(java.util.Locale.ROOT))
                : haystack.contains(needle);
    }

    /** The first character; fails on empty text. */
    public static char V(CharSequence text) {
        if (text.length() == 0) {
            throw new java.util.NoSuchElementException("Char sequence is empty.");
        }
        return text.charAt(0);
    }

    /** The index of {@code c} at or after {@code start}, or -1. */
    public static int Y(CharSequence text, char c, int start, int mask) {
        return text.toString().indexOf(c, Math.max(start, 0));
    }

    /** Whether the text is empty or only whitespace. */
    public static boolean Z(CharSequence text) {
        for (int i = 0; i < text.length(); i++) {
            if (!isSpace(text.charAt(i))) {
                return false;
            }
        }
        return true;
    }

    /** The last character; fails on empty text. */
    public static char a0(CharSequence text) {
        if (text.length() == 0) {
            throw new java.util.NoSuchElementException("Char sequence is empty.");
        }
        return text.charAt(text.length() - 1);
    }

    /** The text padded at the start with {@code pad} to {@code length} characters. */
    public static String c0(String text, int length, char pad) {
        if (length < 0) {
            throw new IllegalArgumentException("Desired length " + length + " is less than zero.");
        }
        StringBuilder sb = new StringBuilder(length);
        for (int i = text.length(); i < length; i++) {
            sb.append(pad);
        }
        return sb.append(text).toString();
    }

    public static String e0(String text, String prefix) {
        return text.startsWith(prefix) ? text.substring(prefix.length()) : text;
    }

    public static String f0(String text, String suffix) {
        return text.endsWith(suffix) ? text.substring(0, text.length() - suffix.length()) : text;
    }

    /** Fails on a negative split limit. */
    public static void g0(int limit) {
        if (limit < 0) {
            throw new IllegalArgumentException("Limit must be non-negative, but was " + limit);
        }
    }

    /** The parts of the text between the delimiters, the first one found at each point. */
    public static List i0(CharSequence text, String[] delimiters) {
        String s = text.toString();
        ArrayList<String> parts = new ArrayList<>();
        int from = 0;
        while (true) {
            int at = -1;
            String found = null;
            for (String d : delimiters) {
                // An empty delimiter is skipped here, whereas Kotlin's split matches it at every
                // position, so "abc" split on "" gives "", "a", "b", "c", "".
                int i = d.isEmpty() ? -1 : s.indexOf(d, from);
                if (i >= 0 && (at < 0 || i < at)) {
                    at = i;
                    found = d;
                }
            }
            if (at < 0) {
                parts.add(s.substring(from));
                return parts;
            }
            parts.add(s.substring(from, at));
            from = at + found.length();
        }
    }

    /** The parts of the text between any of the delimiter characters. */
    public static List j0(CharSequence text, char[] delimiters, int mask) {
        String[] strings = new String[delimiters.length];
        for (int i = 0; i < delimiters.length; i++) {
            strings[i] = String.valueOf(delimiters[i]);
        }
        return i0(text, strings);
    }

    /** The text before the first {@code c}, or all of it. */
    public static String l0(String text, char c) {
        int at = text.indexOf(c);
        return at < 0 ? text : text.substring(0, at);
    }

    /** The first {@code n} characters of the text. */
    public static String m0(int n, String text) {
        if (n < 0) {
            throw new IllegalArgumentException("Requested character count " + n + " is less than zero.");
        }
        return text.substring(0, Math.min(n, text.length()));
    }

    /** The text without leading and trailing whitespace. */
    public static CharSequence n0(CharSequence text) {
        int start = 0;
        int end = text.length();
        while (start < end && isSpace(text.charAt(start))) {
            start++;
        }
        while (end > start && isSpace(text.charAt(end - 1))) {
            end--;
        }
        return text.subSequence(start, end);
    }

    /** The text without trailing {@code c} characters. */
    public static String o0(String text, char c) {
        int end = text.length();
        while (end > 0 && text.charAt(end - 1) == c) {
            end--;
        }
        return text.substring(0, end);
    }

    /** Kotlin's whitespace test: Java whitespace or a Unicode space such as no-break space. */
    static boolean isSpace(char c) {
        return Character.isWhitespace(c) || Character.isSpaceChar(c);
    }
}
