// Stand-in for CameraX's stream configuration that registers callbacks; one class with core.StreamConfig.
package app.repository;

public class StreamConfig extends core.StreamConfig {
    public StreamConfig(core.TokenResult.Owner owner) {
        super(owner);
    }
}
