// Stand-in for CameraX's QuirkSettings as the quirk detector asks it; one class with l0.x1.
package quirks;

import java.util.Set;

public class QuirkSettings extends l0.x1 {
    public QuirkSettings(boolean defaultEnabled, Set forceEnabled, Set forceDisabled) {
        super(defaultEnabled, forceEnabled, forceDisabled);
    }

    /** Whether the quirk is on, given whether this device has it. */
    public boolean shouldEnableQuirk(Class quirk, boolean enabledOnDevice) {
        return isEnabled(quirk, enabledOnDevice);
    }
}
