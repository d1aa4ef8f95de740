// Stand-in for Kotlin's StringsKt.trim.
package text;

public final class TextUtil {
    public static CharSequence trim(String s) {
        return s.trim();
    }
}
