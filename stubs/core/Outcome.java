// Stand-in for the Kotlin runtime's Result helpers; one class with core.Result, written from its callers here.
package core;

/** Result helpers over a value that may be a Failure. */
public class Outcome extends Result {
    public Outcome(Object value) {
        super(value);
    }

    /** The exception of a failed value, or null. */
    public static Throwable exceptionOrNull(Object value) {
        return exceptionOf(value);
    }
}
