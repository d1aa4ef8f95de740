// Stand-in for CameraX camera2's capture request options, written from its callers here.
package options;

import config.ConfigOption;

public class CaptureOptions {
    public static final ConfigOption REQUIRED_CONTROL = new ConfigOption("camera2.captureRequest.option.required");
}
