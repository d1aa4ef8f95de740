/*
 * A checked exception with a fixed message, so callers must declare or catch it.
 */
package app.call2;

/** A call is already active on the native engine (status 9). */
public class CallAlreadyActiveException extends Exception {
    public CallAlreadyActiveException() {
        super("A call is already active on the native engine (status 9).");
    }
}
