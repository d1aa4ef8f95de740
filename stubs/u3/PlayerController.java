// Stand-in for Media3's ExoPlayerImpl as it applies playback updates; one class with u3.z_2. It plays nothing.
package u3;

import android.os.Looper;
import java.util.ArrayList;
import java.util.List;
import m3.MediaTimeline;

public class PlayerController extends z_2 {
    public PlaybackState playbackState;
    public int pendingOperationAcks;
    public boolean pendingDiscontinuity;
    public int pendingDiscontinuityReason;
    public int maskingWindowIndex = -1;
    public long maskingPositionMs;
    public final List<SourceHolder> sourceHolders = new ArrayList<>();
    public final MediaTimeline.Period period = new MediaTimeline.Period();

    public PlayerController(Looper looper, PlaybackState playbackState) {
        super(looper);
        this.playbackState = playbackState;
        this.timeline = playbackState.timeline;
    }

    /** The masking window while the timeline is empty, else the window of the playing period. */
    public int currentWindowIndex() {
        if (playbackState.timeline.isEmpty()) {
            return maskingWindowIndex;
        }
        return playbackState.timeline.getPeriod(playbackState.periodId.uid, period).windowIndex;
    }

    /** Takes the new state as current; its timeline and position become what listeners read. */
    public void updatePlaybackState(PlaybackState newState, int timelineChangeReason, boolean positionDiscontinuity, int discontinuityReason,
            long discontinuityPositionUs, int oldMaskingWindowIndex, boolean repeatCurrentMediaItem) {
        // Ignores every argument but newState and notifies no listener, unlike ExoPlayerImpl,
        // which compares old and new state and reports the changes.
        this.playbackState = newState;
        this.timeline = newState.timeline;
        this.positionMs = newState.positionUs / 1000;
    }
}
