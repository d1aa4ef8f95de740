// Stand-in for Play services' feature descriptor, written from its callers here.
package features;

/** A named feature a service offers, at a version. */
public class Feature {
    public final String name;
    private final long version;

    public Feature(String name, long version) {
        this.name = name;
        this.version = version;
    }

    public long getVersion() {
        return version;
    }
}
