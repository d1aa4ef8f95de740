/*
 * Unchecked, so callers need not declare it; it carries only a message.
 */
package app.call2;

/** A failed request to the native call store; native status failures are its subclasses. */
public class RpcException extends RuntimeException {
    public RpcException(String message) {
        super(message);
    }
}
