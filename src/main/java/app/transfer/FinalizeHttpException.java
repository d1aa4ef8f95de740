/*
 * Checked exception that carries the HTTP status code of a failed media finalization; the message
 * contains the same code.
 */
package app.transfer;

public final class FinalizeHttpException extends Exception {
    public final int statusCode;

    public FinalizeHttpException(int statusCode) {
        super("Media finalization HTTP " + statusCode);
        this.statusCode = statusCode;
    }
}
