/*
 * Each instance gets its own options object at construction, and the field is never reassigned.
 */
package app.support.permission;

import l0.q1_2;
import l0.w2_2;

/** The default use-case config: an empty options bundle that callers fill in. */
public final class CameraSettingsStore implements w2_2 {
    public final q1_2 options = q1_2.v();
}
