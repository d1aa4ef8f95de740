/*
 * Checked exception that carries an attachment HTTP status code in its public status field.
 */
package app.transfer;

public final class AttachmentHttpException extends Exception {
    public final int status;

    public AttachmentHttpException(int status) {
        super(io.flutter.view.StringConcat.prefixed(status, "Attachment HTTP "));
        this.status = status;
    }
}
