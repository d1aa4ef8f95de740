// Stand-in for CameraX camera-pipe's CameraAppConfig, written from its callers here.
package config;

/** The camera app's config, as its config source gives it. */
public class CameraConfig {
    /** The camera pipe's devices. */
    public camerainfo.CameraInfoRepository devices;
}
