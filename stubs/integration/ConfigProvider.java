// Stand-in for CameraX camera-pipe's app-config module, written from its callers here.
package integration;

/** Holds the source of the camera app's config. */
public class ConfigProvider {
    public final Object config;

    public ConfigProvider(Object config) {
        this.config = config;
    }
}
