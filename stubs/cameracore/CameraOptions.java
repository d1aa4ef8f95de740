// Stand-in for CameraX's camera priority preferences (a config of options), written from its callers here.
package cameracore;

public final class CameraOptions {
    public final cameraimpl.ConfigBundle config;

    public CameraOptions(cameraimpl.ConfigBundle config) {
        this.config = config;
    }
}
