// Stand-in for the Kotlin runtime's Result helpers, written from its callers here.
package results;

public class Results {
    protected Results() {
    }

    /** Throws the failure a boxed Result holds; any other value passes. */
    public static void throwOnFailure(Object value) {
        kotlin.ResultKt.throwOnFailure(value);
    }
}
