// Stand-in for the Kotlin runtime's string extension functions; one class with text.StringsKt, written from its callers here.
package wf;

public class StringsKt extends text.StringsKt {
}
