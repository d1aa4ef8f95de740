// Stand-in for the Kotlin runtime's Result failure holder under another name, written from its callers here.
package base;

/** The value of a failed Outcome: it holds the exception. */
public class OutcomeFailure extends core.Failure {
    public OutcomeFailure(Throwable exception) {
        super(exception);
    }
}
