// Stand-in for Media3's PlaybackInfo, written from its callers here.
package u3;

import java.util.Objects;
import m3.MediaTimeline;

/** The player's state: timeline, playing period and positions. */
public final class PlaybackState {
    /** Media3's MediaPeriodId: a period by uid, and its ad group when it plays an ad. */
    public static final class PeriodId {
        public final Object uid;
        public final int adGroupIndex;

        public PeriodId(Object uid, int adGroupIndex) {
            this.uid = uid;
            this.adGroupIndex = adGroupIndex;
        }

        public boolean isAd() {
            return adGroupIndex != -1;
        }

        @Override
        public boolean equals(Object other) {
            // Compares only uid and ad group; Media3's MediaPeriodId also compares ad index,
            // window sequence number and next ad group.
            return other instanceof PeriodId && Objects.equals(uid, ((PeriodId) other).uid) && adGroupIndex == ((PeriodId) other).adGroupIndex;
        }

        @Override
        public int hashCode() {
            return Objects.hash(uid, adGroupIndex);
        }
    }

    public final MediaTimeline timeline;
    public final PeriodId periodId;
    public final long requestedPositionUs;
    public final long positionUs;

    public PlaybackState(MediaTimeline timeline, PeriodId periodId, long requestedPositionUs, long positionUs) {
        this.timeline = timeline;
        this.periodId = periodId;
        this.requestedPositionUs = requestedPositionUs;
        this.positionUs = positionUs;
    }
}
