// Stand-in for the Kotlin runtime's Result box under another name; one class with core.Result.
package base;

/** A value, or a Failure holding the exception that took its place. */
public class ResultBox extends core.Result {
    public ResultBox(Object value) {
        super(value);
    }
}
