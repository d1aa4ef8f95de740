// Stand-in for CameraX's capture request in flight, written from its callers here.
package app.processing;

public final class PendingRequest {
    public final int requestId;

    public PendingRequest(int requestId) {
        this.requestId = requestId;
    }
}
