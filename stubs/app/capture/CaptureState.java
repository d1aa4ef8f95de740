// Stand-in for CameraX's capture session state, written from its callers here (they only name the type).
package app.capture;

public interface CaptureState {
}
