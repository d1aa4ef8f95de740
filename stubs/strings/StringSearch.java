// Stand-in for the Kotlin runtime's string extension functions; one class with text.StringsKt, written from its callers here.
package strings;

public class StringSearch extends text.StringsKt {
}
