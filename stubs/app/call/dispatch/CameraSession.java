// Stand-in for CameraX's capture session as its state listener sets it, written from its callers here.
package app.call.dispatch;

public final class CameraSession {
    public app.capture.CaptureState state;
}
