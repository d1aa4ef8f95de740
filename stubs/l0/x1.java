// Stand-in for CameraX's QuirkSettings, written from its callers here.
package l0;

import java.util.Collections;
import java.util.Set;

/** Which quirks apply: defaults on or off, plus forced-on and forced-off quirk classes. */
public class x1 {
    public final boolean a;
    public final Set b;
    public final Set c;

    public x1(boolean defaultEnabled, Set forceEnabled, Set forceDisabled) {
        this.a = defaultEnabled;
        this.b = Collections.unmodifiableSet(forceEnabled);
        this.c = Collections.unmodifiableSet(forceDisabled);
    }

    /** Whether the quirk class is on, given whether it applies on this device by default. */
    public boolean isEnabled(Class quirk, boolean enabledByDefault) {
        if (b.contains(quirk)) {
            return true;
        }
        if (c.contains(quirk)) {
            return false;
        }
        return a && enabledByDefault;
    }
}
