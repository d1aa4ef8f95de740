/*
 * Checked exception signalling that a call replay was cancelled, always carrying the same fixed
 * message.
 */
package app.call2;

public final class CallReplayCancelledException extends Exception {
    public CallReplayCancelledException() {
        super("Call replay was cancelled");
    }
}
