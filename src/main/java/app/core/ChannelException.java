/*
 * An unchecked exception whose code, message and details are public fields. message is also passed
 * as the Throwable message, so getMessage returns the same text.
 */
package app.core;

/** An error a pigeon channel reply carries: its code, message and details. */
public class ChannelException extends RuntimeException {
    public final String code;
    public final String message;
    public final Object details;

    public ChannelException(String code, String message, Object details) {
        super(message);
        this.code = code;
        this.message = message;
        this.details = details;
    }
}
