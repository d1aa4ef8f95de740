// Stand-in for Media3's AnalyticsListener.EventTime, written from its callers here.
package v3;

/** When an event happened: {@code a} the realtime in ms, {@code b} the timeline, {@code c} the window, {@code d} the period. */
public class a_2 {
    /**
     * Lacks EventTime's playback position, buffered duration and current-item fields.
     */
    public final long a;
    public final m3.z0_2 b;
    public final int c;
    public final i4.k0_2 d;

    public a_2(long realtimeMs, m3.z0_2 timeline, int windowIndex, i4.k0_2 periodId) {
        this.a = realtimeMs;
        this.b = timeline;
        this.c = windowIndex;
        this.d = periodId;
    }
}
