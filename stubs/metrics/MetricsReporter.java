// Stand-in for Media3's platform metrics listener (the reports go to a PlaybackSession), written from its callers here.
package metrics;

import android.media.metrics.PlaybackSession;

/** Reports playback metrics to a platform playback session. */
public class MetricsReporter {
    public final PlaybackSession session;

    public MetricsReporter(PlaybackSession session) {
        this.session = session;
    }
}
