// Stand-in for a versioned camera store entry, written from its callers here.
package store;

public class CameraEntry extends EndpointEntry {
    public CameraEntry(int version) {
        super(version);
    }
}
