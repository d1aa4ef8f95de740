// Stand-in for the Kotlin runtime's Result box and helpers; one class with core.Outcome, written from its callers here.
package lang;

public class Result extends core.Outcome {
    public Result(Object value) {
        super(value);
    }
}
