// Stand-in for the Kotlin runtime's Result box under another name, written from its callers here.
package base;

/** A value, or an OutcomeFailure holding the exception that took its place. */
public class Outcome extends core.Outcome {
    public Outcome(Object value) {
        super(value);
    }
}
