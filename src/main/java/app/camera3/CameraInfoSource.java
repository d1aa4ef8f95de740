/*
 * Resolves the CameraConfig behind a ConfigProvider and exposes its devices; provider.config is
 * read afresh on every call.
 */
package app.camera3;

import config.CameraConfig;
import device.ConfigSource;
import integration.ConfigProvider;
import support.NullChecks;

public final class CameraInfoSource {
    public final ConfigProvider provider;
    public final CameraInfoSource self = this;

    public CameraInfoSource(ConfigProvider provider) {
        this.provider = provider;
    }

    public final CameraConfig getCameraInfo() {
        // A value that is not a ConfigSource raises ClassCastException before either null check
        // runs.
        ConfigSource source = (ConfigSource) this.provider.config;
        NullChecks.checkNotNull(source);
        CameraConfig config = source.config();
        NullChecks.checkNotNull(config);
        return config;
    }

    /** The camera devices of the app's camera pipe. */
    public final camerainfo.CameraInfoRepository deviceRegistry() {
        return getCameraInfo().devices;
    }
}
