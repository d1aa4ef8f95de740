/*
 * Reasons a cloud upload can fail; CloudUploadException uses the constant as its reason and builds
 * its message from the name.
 */
package app.transfer;

public enum UploadError {
    invalid,
    unauthorized,
    canceled,
    retryable,
    rejected
}
