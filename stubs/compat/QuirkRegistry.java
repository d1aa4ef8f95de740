// Stand-in for camera-camera2's DeviceQuirks lookup, written from its callers here.
package compat;

import quirks.DeviceQuirks;

public class QuirkRegistry {
    /** The quirks of this device. */
    public static DeviceQuirks getQuirks() {
        return DeviceQuirks.quirks;
    }
}
