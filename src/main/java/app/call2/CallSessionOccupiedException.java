/*
 * Checked exception signalling that a call session is already taken; it carries only a fixed
 * message.
 */
package app.call2;

/** The call session is held by another call (status 8). */
public class CallSessionOccupiedException extends Exception {
    public CallSessionOccupiedException() {
        super("The call session is held by another call (status 8).");
    }
}
