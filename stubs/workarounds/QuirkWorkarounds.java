// Stand-in for camera-pipe's quirk workarounds, written from its callers here.
package workarounds;

import camera.Quirks;

public class QuirkWorkarounds {
    public final Quirks quirks;

    public QuirkWorkarounds(Quirks quirks) {
        this.quirks = quirks;
    }
}
