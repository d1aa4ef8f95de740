/*
 * Checked exception that keeps a FailureReason in a field and includes it in the message text.
 */
package app.call2;

public final class CallDirectoryException extends Exception {
    public final FailureReason directory;

    public CallDirectoryException(FailureReason directory) {
        super("Call directory: " + directory);
        this.directory = directory;
    }
}
