// Stand-in for a versioned store entry, written from its callers here.
package store;

public class EndpointEntry {
    public final int version;

    public EndpointEntry(int version) {
        this.version = version;
    }
}
