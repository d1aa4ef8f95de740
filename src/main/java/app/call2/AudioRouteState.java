/*
 * Keeps the current audio route and an optional speakerphone override, which setRoute updates.
 */
package app.call2;

import collections.ArrayUtils;
import preconditions.Require;
import kotlin.jvm.internal.Intrinsics;

public final class AudioRouteState {
    public boolean locked;
    public String route;
    public Boolean speakerphone;
    public long lastChangedAt;

    public final void setRoute(String route) {
        // Any name outside the four listed fails the requirement, and while locked even a valid
        // name is ignored without error.
        if (ArrayUtils.toSet(new String[]{"unknown", "speaker", "earpiece", "external"}).contains(route)) {
            if (!this.locked) {
                this.route = route;
                // Example: route speaker with override TRUE, or earpiece with FALSE, clears the
                // override; unknown never clears it, and a null override stays null.
                if (!route.equals("unknown") && Intrinsics.areEqual(this.speakerphone, route.equals("speaker"))) {
                    this.speakerphone = null;
                }
            }
            return;
        }
        Require.fail("Failed requirement.");
    }
}
