// Stand-in for the Kotlin runtime's string helpers (split on chars, endsWith a char), written from their callers here.
package strings;

public class StringsHelper extends text.Splitter {
    public static boolean endsWith(CharSequence text, char suffix) {
        return text.length() > 0 && text.charAt(text.length() - 1) == suffix;
    }
}
