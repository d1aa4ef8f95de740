// Stand-in for camera-camera2's DeviceQuirks; one class with s.b_2, written from its callers here.
package s;

public class QuirkRegistry extends b_2 {
    /** This device's quirks. */
    public static final l0.QuirkSet quirks = new l0.QuirkSet(b_2.a());

    public static l0.QuirkSet current() {
        return quirks;
    }
}
