// Stand-in for CameraX's stream configuration that registers callbacks, written from its callers here.
package core;

public class StreamConfig extends TokenResult {
    public StreamConfig(Owner owner) {
        super(owner);
    }
}
