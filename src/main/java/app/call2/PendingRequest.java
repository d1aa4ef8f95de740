/*
 * Immutable triple fixed at construction. The codec reference is stored as given, so the request
 * shares that object with whoever created it.
 */
package app.call2;

/** A prepare request waiting for its response: the codec it came with, its sequence and operation id. */
public final class PendingRequest {
    public final FrameCodec codec;
    public final long sequence;
    public final String operationId;

    public PendingRequest(FrameCodec codec, long sequence, String operationId) {
        this.codec = codec;
        this.sequence = sequence;
        this.operationId = operationId;
    }
}
