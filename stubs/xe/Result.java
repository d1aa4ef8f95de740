// Stand-in for the Kotlin runtime's Result box; one class with core.Result, written from its callers here.
package xe;

public class Result extends core.Outcome {
    public Result(Object value) {
        super(value);
    }
}
