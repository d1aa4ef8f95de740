// Stand-in for the Kotlin runtime's startsWith; one class with text.StringsKt, written from its callers here.
package text;

/** String prefix checks. */
public class StringMatch extends StringsKt {
}
