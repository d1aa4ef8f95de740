/*
 * A checked exception that carries an int error code beside its message and cause; wrap gives
 * runtime failures a fixed message.
 */
package app.task;

/** A failure of an export, with its error code (Media3's ExportException). */
public class CameraEvent extends Exception {
    /**
     * Set once in the constructor. For example, wrap(e, 7) yields code 7 with e as the cause.
     */
    public final int errorCode;

    public CameraEvent(String message, Throwable cause, int errorCode, int unused) {
        super(message, cause);
        this.errorCode = errorCode;
    }

    /** Wraps an unexpected runtime failure under the given code. */
    public static CameraEvent wrap(RuntimeException cause, int errorCode) {
        return new CameraEvent("Unexpected runtime error", cause, errorCode, 0);
    }
}
