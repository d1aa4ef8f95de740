// Stand-in for CameraX's capture session state listener, written from its callers here.
package app.capture;

public interface CaptureListener {
    void setState(CaptureState state);
}
