// Stand-in for the Kotlin runtime's string extension functions; one class with text.StringsKt.
package text;

public class Texts extends StringsKt {
}
