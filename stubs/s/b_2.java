// Stand-in for camera-camera2's DeviceQuirks (the quirks this device has), written from its callers here.
package s;

import java.lang.reflect.Method;
import java.util.HashMap;
import java.util.Map;

/** The device's quirks: a quirk class counts when its static load() says so. */
public class b_2 {
    private static final b_2 DEVICE = new b_2();
    private final Map<Class<?>, Object> loaded = new HashMap<>();

    /** The quirks of this device. */
    public static b_2 a() {
        return DEVICE;
    }

    /** Whether the device has the quirk. */
    public boolean a(Class<?> quirk) {
        return b(quirk) != null;
    }

    /** The device's instance of the quirk, or null when it does not have it. */
    public synchronized Object b(Class<?> quirk) {
        if (!loaded.containsKey(quirk)) {
            Object instance = null;
            try {
                Method load = quirk.getMethod("load");
                if (Boolean.TRUE.equals(load.invoke(null))) {
                    instance = quirk.getDeclaredConstructor().newInstance();
                }
            } catch (ReflectiveOperationException e) {
                instance = null;
            }
            loaded.put(quirk, instance);
        }
        return loaded.get(quirk);
    }
}
