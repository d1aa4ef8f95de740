/*
 * Unchecked; the two-argument constructor keeps the underlying failure as the cause.
 */
package app.call2;

/** A call step failure that may pass, so the step is retried. */
public class TransientCallException extends RuntimeException {
    public TransientCallException(String message) {
        super(message);
    }

    public TransientCallException(String message, Throwable cause) {
        super(message, cause);
    }
}
