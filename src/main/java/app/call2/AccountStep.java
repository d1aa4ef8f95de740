/*
 * An immutable pair of a step name and its input, passed to a continuation by AccountFollowUp.
 */
package app.call2;

/** A step an account operation still has to take, named, with its input. */
public class AccountStep {
    public final String name;
    public final Object input;

    public AccountStep(String name, Object input) {
        this.name = name;
        this.input = input;
    }
}
