// Stand-in for CameraX's DeviceQuirks and the Quirks list it holds, written from its callers here.
package quirks;

/** The quirks this device has; a quirk class counts when its static load() says so. */
public class DeviceQuirks extends s.b_2 {
    /** The quirks of this device. */
    public static final DeviceQuirks quirks = new DeviceQuirks();

    /** The device's instance of the quirk, or null when it does not have it. */
    public <T> T get(Class<T> quirk) {
        return quirk.cast(b(quirk));
    }
}
