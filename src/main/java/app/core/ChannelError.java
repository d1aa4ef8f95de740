/*
 * Adds no behaviour: code, message and details pass straight to ChannelException.
 */
package app.core;

/** The pigeon channel error under the name the camera channels use; one class with ChannelException. */
public class ChannelError extends ChannelException {
    public ChannelError(String code, String message, Object details) {
        super(code, message, details);
    }
}
