// Stand-in for the Kotlin runtime's Result box and helpers; one class with core.Outcome and base.Outcome, written from its callers here.
package lang;

public class Result extends base.Outcome {
    public Result(Object value) {
        super(value);
    }
}
