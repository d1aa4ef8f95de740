// Stand-in for the Kotlin runtime's Result failure holder; one class with xe.Failure, written from its callers here.
package core;

/** The value of a failed Result: it holds the exception (also readable as n). */
public class Failure extends xe.Failure {
    public final Throwable exception;

    public Failure(Throwable exception) {
        super(exception);
        this.exception = exception;
    }
}
