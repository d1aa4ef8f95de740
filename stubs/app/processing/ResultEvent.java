// Stand-in for CameraX's capture error of one request, written from its callers here.
package app.processing;

public final class ResultEvent {
    public final int requestId;
    public final app.capture.CaptureError error;

    public ResultEvent(int requestId, app.capture.CaptureError error) {
        this.requestId = requestId;
        this.error = error;
    }
}
