/*
 * Maps the engine's failure cause to a storage error class when the exception is constructed.
 */
package app.call2;

/**
 * A native call-engine failure: the (negated) result code and the engine's last failure cause,
 * with the storage error class that the cause stands for, if any.
 */
public class CallException extends CallStatusException {
    public final StorageErrorCode code;

    public CallException(int status, int cause) {
        super(status, cause);
        // The code is derived once. An unlisted cause gives null, so callers must handle a missing
        // class. For example, cause 14 gives ACCESS_DENIED and cause 5 gives null.
        this.code = codeOf(cause);
    }

    static StorageErrorCode codeOf(int cause) {
        switch (cause) {
            case 2: // forbidden
            case 10: // unauthorized
            case 14: // native_auth
                return StorageErrorCode.ACCESS_DENIED;
            case 3: // conflict
                return StorageErrorCode.CONFLICT;
            case 7: // vault
            case 17: // snapshot_invalid
                return StorageErrorCode.INVALID_RECORD;
            case 11: // device_unavailable
                return StorageErrorCode.TEMPORARILY_UNAVAILABLE;
            default:
                return null;
        }
    }
}
