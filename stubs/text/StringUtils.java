// Stand-in for the Kotlin runtime's string helpers (trim, contains); one class with text.StringsKt.
package text;

public class StringUtils extends StringsKt {
}
