// Stand-in for the Kotlin runtime's trim; one class with text.StringsKt, written from its callers here.
package text;

/** String helpers. */
public class StringOps extends StringsKt {
}
