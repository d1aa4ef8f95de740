// Stand-in for CameraX's SessionConfig, written from its callers here.
package config;

public class CameraState {
    public final FrameConfig config;

    public CameraState(FrameConfig config) {
        this.config = config;
    }
}
