// Stand-in for camera-pipe's display info provider, written from its callers here.
package config;

public class CameraDisplayProvider {
    public DisplaySettings display;
}
