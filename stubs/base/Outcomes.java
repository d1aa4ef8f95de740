// Stand-in for the Kotlin runtime's Result helpers, written from its callers here.
package base;

/** Helpers over values that may be failures. */
public final class Outcomes {
    private Outcomes() {
    }

    /** The exception of a failed value, or null for a success. */
    public static Throwable exceptionOrNull(Object value) {
        return core.Result.exceptionOf(value);
    }
}
