/*
 * A checked exception that passes both message and cause to Exception and adds a final integer
 * code.
 */
package app.base;

/** An image capture that failed, with its error code. */
public class CaptureError extends Exception {
    public final int code;

    public CaptureError(int code, String message, Throwable cause) {
        super(message, cause);
        this.code = code;
    }
}
