// Stand-in for the Kotlin runtime's Result box; one class with core.Result, written from its callers here.
package results;

public class Result extends core.Outcome {
    public Result(Object value) {
        super(value);
    }
}
