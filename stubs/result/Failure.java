// Stand-in for the Kotlin runtime's Result failure holder; one class with core.Failure, written from its callers here.
package result;

public class Failure extends core.Failure {
    public Failure(Throwable exception) {
        super(exception);
    }
}
