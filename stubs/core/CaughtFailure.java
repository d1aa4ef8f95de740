// Stand-in for the Kotlin runtime's Result failure holder; one class with core.Failure, written from its callers here.
package core;

/** The value of a failed Result: it holds the exception. */
public class CaughtFailure extends Failure {
    public CaughtFailure(Throwable exception) {
        super(exception);
    }
}
