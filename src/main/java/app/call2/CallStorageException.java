/*
 * Checked exception for key store failures. Callers branch on the public code field, which the
 * message also names.
 */
package app.call2;

/** A failure of the call key store, classed by its storage error code. */
public class CallStorageException extends Exception {
    public final StorageErrorCode code;

    public CallStorageException(StorageErrorCode code) {
        super("Call storage error: " + code);
        this.code = code;
    }
}
