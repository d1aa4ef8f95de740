// Stand-in for CameraX video's DeviceQuirks, written from its callers here.
package h1;

import java.util.ArrayList;
import java.util.List;

/** The device quirks {@link #a} that apply on this device; this stand-in knows of none that do. */
public final class a_2 {
    /**
     * Empty here, so b always gives null; CameraX loads the quirks that match the device's build.
     */
    public static final a_2 a = new a_2(new ArrayList<>());

    public final List<Object> quirks;

    public a_2(List<Object> quirks) {
        this.quirks = quirks;
    }

    /** The quirk of {@code type} that applies here, or null. */
    public <T> T b(Class<T> type) {
        for (Object quirk : quirks) {
            if (type.isInstance(quirk)) {
                return type.cast(quirk);
            }
        }
        return null;
    }
}
