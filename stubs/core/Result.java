// Stand-in for the Kotlin runtime's Result, written from its callers here.
package core;

/** A value, or a Failure holding the exception that took its place. */
public class Result {
    public final Object value;

    public Result(Object value) {
        this.value = value;
    }

    /** The exception of a failed value (this project's Failure or kotlin's own, as coroutines resume with), or null. */
    public static Throwable exceptionOf(Object value) {
        if (value instanceof Result) value = ((Result) value).value;
        if (value instanceof kotlin.Result.Failure) return ((kotlin.Result.Failure) value).exception;
        return value instanceof xe.Failure ? ((xe.Failure) value).n : null;
    }

    public static Throwable errorOf(Object value) {
        return exceptionOf(value);
    }

    @Override
    public String toString() {
        return value instanceof xe.Failure ? value.toString() : "Success(" + value + ")";
    }
}
