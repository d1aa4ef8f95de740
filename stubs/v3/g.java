// Stand-in for Media3's API 31 metrics helper, written from its callers here.
package v3;

import android.media.metrics.PlaybackMetrics;

public final class g {
    private g() {
    }

    /** Sets the DRM type (PlaybackMetrics.DRM_TYPE_*) of the metrics being built. */
    public static void q(PlaybackMetrics.Builder builder, int drmType) {
        builder.setDrmType(drmType);
    }
}
