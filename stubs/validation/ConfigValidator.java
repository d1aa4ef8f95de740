// Stand-in for CameraX's session-configuration support check, written from its callers here.
package validation;

import camera.CameraConfig;

public interface ConfigValidator {
    boolean isConfigurationSupported(CameraConfig config);
}
