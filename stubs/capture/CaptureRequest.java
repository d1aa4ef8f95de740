// Stand-in for CameraX's capture node request, written from its callers here.
package capture;

public final class CaptureRequest {
    public final int requestId;

    public CaptureRequest(int requestId) {
        this.requestId = requestId;
    }
}
