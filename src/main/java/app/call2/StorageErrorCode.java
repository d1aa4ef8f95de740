package app.call2;

/**
 * Reordering these changes ordinal() and any value derived from it.
 */
public enum StorageErrorCode {
    MISSING,
    TEMPORARILY_UNAVAILABLE,
    INVALID_RECORD,
    CONFLICT,
    ACCESS_DENIED,
    UNSUPPORTED
}
