// Stand-in for CameraX's capture node state (the request in progress and its error callback), written from its callers here.
package app.camera;

public final class CaptureState {
    public Object currentRequest;
    public Object errorCallback;
}
