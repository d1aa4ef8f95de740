// Stand-in for the Kotlin runtime's string extension functions; one class with text.StringsKt, written from its callers here.
package text;

public class HashBuilder extends StringsKt {
}
