/*
 * Immutable record of an encoder error's code, message and cause, built by
 * Camera2Device.reportError and passed to the listener.
 */
package app.camera2;

/** An encoder error reported to the encoder's listener. */
public class Camera2Event {
    public final int code;
    public final String message;
    public final Throwable cause;

    public Camera2Event(int code, String message, Throwable cause) {
        this.code = code;
        this.message = message;
        this.cause = cause;
    }
}
