// Stand-in for Media3's MediaMetricsListener (reports playback metrics to the platform session), written from its callers here.
package v3;

import android.content.Context;
import android.media.metrics.PlaybackMetrics;
import android.media.metrics.PlaybackSession;
import android.media.metrics.TrackChangeEvent;
import android.os.SystemClock;
import java.util.concurrent.Executor;

public class i extends metrics.MetricsReporter {
    public final Context a;
    /** Runs the reports to the platform session. */
    public final Executor b;
    /** The playback session manager. */
    public final f_2 c;
    /** When this listener was made, in elapsed-realtime ms. */
    public final long e;
    /** The metrics of the current playback, or null between playbacks. */
    public PlaybackMetrics.Builder k;
    /** The last discontinuity reason. */
    public int l;
    /** The last reported playback state. */
    public int m;
    /** The last reported network type. */
    public int n;
    /** The pending player error. */
    public m3.o0_2 o;
    /** Pending video, audio and text formats. */
    public a0.d_2 p;
    public a0.d_2 q;
    public a0.d_2 r;
    /** Current video, audio and text formats. */
    public m3.r_2 s;
    public m3.r_2 t;
    public m3.r_2 u;
    /** Whether a seek is in progress. */
    public boolean v;
    /** The last load error's data type. */
    public int w;
    /** Whether the player error was reported. */
    public boolean x;
    /** Dropped and played video frames. */
    public int y;
    public int z;
    /** Audio underruns. */
    public int A;
    /** Whether an error was reported in this playback. */
    public boolean B;
    /** The timeline and period of the last metrics update. */
    public m3.z0_2 timeline;
    public i4.k0_2 periodId;

    public i(Context context, Executor executor, f_2 sessionManager, PlaybackSession session) {
        super(session);
        this.a = context;
        this.b = executor;
        this.c = sessionManager;
        this.e = SystemClock.elapsedRealtime();
    }

    /** Whether a pending format is waiting to be applied. */
    public boolean a(a0.d_2 pending) {
        return pending != null;
    }

    /** Notes the timeline and period the current metrics describe. */
    public void c(m3.z0_2 timeline, i4.k0_2 periodId) {
        this.timeline = timeline;
        this.periodId = periodId;
    }

    /** Reports a track change: type 0 audio, 1 video, 2 text; a null format turns the track off. */
    public void e(int trackType, long elapsedRealtimeMs, m3.r_2 format, int reason) {
        TrackChangeEvent.Builder builder = new TrackChangeEvent.Builder(trackType)
                .setTimeSinceCreatedMillis(elapsedRealtimeMs - e)
                .setTrackState(format != null ? TrackChangeEvent.TRACK_STATE_ON : TrackChangeEvent.TRACK_STATE_OFF);
        if (format != null) {
            builder.setTrackChangeReason(reason == 1 ? TrackChangeEvent.TRACK_CHANGE_REASON_INITIAL
                    : reason == 2 ? TrackChangeEvent.TRACK_CHANGE_REASON_MANUAL
                    : reason == 3 ? TrackChangeEvent.TRACK_CHANGE_REASON_ADAPTIVE : TrackChangeEvent.TRACK_CHANGE_REASON_OTHER);
        }
        // Carries no format details; Media3 also sets the format's MIME types, codecs, bitrate,
        // size, channel count, sample rate, language and frame rate.
        TrackChangeEvent event = builder.build();
        b.execute(() -> session.reportTrackChangeEvent(event));
    }

    /** A session ended: the metrics of the current playback, if any, are reported and cleared. */
    public void d(a_2 eventTime, String sessionId) {
        // Ignores sessionId and closes whatever playback is open; Media3 finishes the metrics only
        // for its active session.
        if (k == null) {
            return;
        }
        PlaybackMetrics metrics = k.setAudioUnderrunCount(A).setVideoFramesDropped(y).setVideoFramesPlayed(z).build();
        b.execute(() -> session.reportPlaybackMetrics(metrics));
        k = null;
        A = 0;
        y = 0;
        z = 0;
        B = false;
    }
}
