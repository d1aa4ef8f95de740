// Stand-in for the Kotlin runtime's toLongOrNull, handing on to text.Numbers.
package text;

public class NumberUtils extends Numbers {
    public static Long parseLongOrNull(String text) {
        return toLongOrNull(text);
    }
}
