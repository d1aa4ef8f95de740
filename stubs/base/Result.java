// Stand-in for the Kotlin runtime's Result box; one class with core.Result, written from its callers here.
package base;

/** A value, or a Failure holding the exception that took its place. */
public class Result extends core.Result {
    public Result(Object value) {
        super(value);
    }
}
