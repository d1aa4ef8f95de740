// Stand-in for the Kotlin runtime's string extension functions; one class with text.StringsKt, written from its callers here.
package text;

public class StringHelpers extends StringsKt {
    /** The text without prefix when it starts with it, else the text itself. */
    public static CharSequence removePrefix(CharSequence text, CharSequence prefix) {
        String s = text.toString();
        return s.startsWith(prefix.toString()) ? s.substring(prefix.length()) : text;
    }

    /** The first count characters of text. */
    public static String take(int count, String text) {
        if (count < 0) throw new IllegalArgumentException("Requested character count " + count + " is less than zero.");
        return text.substring(0, Math.min(count, text.length()));
    }
}
