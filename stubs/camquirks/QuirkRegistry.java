// Stand-in for camera-camera2's DeviceQuirks; one class with s.QuirkRegistry.
package camquirks;

public class QuirkRegistry extends s.QuirkRegistry {
    /** This device's quirks. */
    public static final quirkset.QuirkSource DEFAULT = quirks;

    public static quirkset.QuirkSource get() {
        return DEFAULT;
    }
}
