// Stand-in for the Kotlin runtime's string extension functions; one class with text.StringsKt, written from its callers here.
package strings;

public class ByteEncoding extends text.StringsKt {
    /** Whether text contains part (case-sensitive). */
    public static boolean matches(String text, String part) {
        return contains(text, part, false);
    }
}
