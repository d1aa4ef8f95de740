// Stand-in for the Kotlin runtime's string extension functions; one class with text.StringsKt, written from its callers here.
package media.effect;

public class StringChecks extends text.StringsKt {
    /** True when text is neither null nor empty. */
    public static boolean isNotEmpty(CharSequence text) {
        return text != null && text.length() > 0;
    }
}
