/*
 * Checked exception, so callers must catch or declare it; its message is fixed.
 */
package app.call2;

/** The native engine cannot join this control session (status 14 on join). */
public class UnsupportedControlSessionException extends Exception {
    public UnsupportedControlSessionException() {
        super("The native engine cannot join this control session (status 14 on join).");
    }
}
