/*
 * Carries the error code of one native call step in a single final field.
 */
package app.call2;

/** Result of a native call step; errorCode 0 means done, anything else asks for a retry. */
public class CallOutcome {
    public final int errorCode;

    public CallOutcome(int errorCode) {
        this.errorCode = errorCode;
    }
}
