// Stand-in for CameraX camera-pipe's camera state, written from its callers here.
package cameraimpl;

public enum CameraState {
    CLOSED
}
