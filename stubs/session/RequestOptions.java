// Stand-in for camera-camera2 interop's CaptureRequestOptions, written from its callers here.
package session;

import cameraimpl.Config;

/** Capture request options, fixed when built. */
public class RequestOptions {
    public final Config config;

    public RequestOptions(Config config) {
        this.config = config;
    }
}
