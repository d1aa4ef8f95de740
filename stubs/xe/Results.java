// Stand-in for the Kotlin runtime's Result helpers (exceptionOrNull); one class with core.Outcome, written from its callers here.
package xe;

public class Results extends core.Outcome {
    public Results(Object value) {
        super(value);
    }
}
