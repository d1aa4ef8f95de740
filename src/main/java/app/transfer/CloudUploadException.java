/*
 * Checked exception describing a failed cloud upload. It carries an UploadError reason, which also
 * forms the message, plus an optional HTTP-style status code, network error kind, socket failure,
 * stream phase, byte count and a retryable flag.
 */
package app.transfer;

import support.HashBuilder;

public final class CloudUploadException extends Exception {
    public final UploadError reason;
    public final NetErrorKind detail;
    public final SocketFailure source;
    public final StreamPhase extra;
    public final Long bytes;
    public final Integer statusCode;
    public final boolean retryable;

    public CloudUploadException(UploadError uploadError, Integer statusCode, boolean retryable, NetErrorKind netErrorKind, SocketFailure socketFailure, StreamPhase streamPhase, Long bytes, int flags) {
        super(HashBuilder.concat("Cloud upload: ", uploadError.name()));
        // Each set bit in flags overrides one argument before it is stored: 2 nulls statusCode, 4
        // forces retryable to false, and 8, 16, 32 and 64 null detail, source, extra and bytes in
        // that order. For example, flags 6 drops the status code and retryability but keeps the
        // other four values.
        statusCode = (flags & 2) != 0 ? null : statusCode;
        retryable = (flags & 4) != 0 ? false : retryable;
        netErrorKind = (flags & 8) != 0 ? null : netErrorKind;
        socketFailure = (flags & 16) != 0 ? null : socketFailure;
        streamPhase = (flags & 32) != 0 ? null : streamPhase;
        bytes = (flags & 64) != 0 ? null : bytes;
        this.reason = uploadError;
        this.statusCode = statusCode;
        this.retryable = retryable;
        this.detail = netErrorKind;
        this.source = socketFailure;
        this.extra = streamPhase;
        this.bytes = bytes;
    }
}
