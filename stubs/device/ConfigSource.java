// Stand-in for CameraX camera-pipe's camera app config source, written from its callers here.
package device;

import config.CameraConfig;

/** Gives the camera app's config. */
public interface ConfigSource {
    CameraConfig config();
}
