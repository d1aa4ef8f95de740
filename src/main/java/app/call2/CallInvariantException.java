/*
 * Unchecked, as a subclass of IllegalStateException, so it need not be declared.
 */
package app.call2;

/** A broken invariant of the call protocol, named by its message. */
public class CallInvariantException extends IllegalStateException {
    public CallInvariantException(String message) {
        super(message);
    }
}
