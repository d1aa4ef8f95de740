// Stand-in for CameraX's Config.Option (an id naming one config value), written from its callers here.
package config;

public class ConfigOption {
    public final String id;

    public ConfigOption(String id) {
        this.id = id;
    }
}
