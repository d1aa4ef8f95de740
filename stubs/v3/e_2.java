// Stand-in for Media3's playback session descriptor, written from its callers here.
package v3;

/** One playback session: id a, its window, whether it was created (e) and is active (f). */
public class e_2 {
    public final String a;
    public final int windowIndex;
    /** The session's window sequence number, -1 while unknown. */
    public long windowSequenceNumber;
    /** The media period the session belongs to, or null for a whole window. */
    public i4.k0_2 periodId;
    public boolean e;
    public boolean f;

    public e_2(String id, int windowIndex, i4.k0_2 periodId) {
        this.a = id;
        this.windowIndex = windowIndex;
        this.periodId = periodId;
        this.windowSequenceNumber = periodId == null ? -1 : periodId.d;
    }

    /** Whether the session still has a place in {@code timeline} after it replaced {@code previous}. */
    public boolean b(m3.z0_2 previous, m3.z0_2 timeline) {
        if (timeline == null) {
            return false;
        }
        // Ignores previous and keeps windowIndex as it is, whereas Media3 moves the session to its
        // window's new index in timeline.
        if (periodId == null) {
            return windowIndex < timeline.getWindowCount();
        }
        return timeline.getIndexOfPeriod(periodId.a) != -1;
    }

    /** Whether the session has ended by {@code eventTime}: playback moved past its window. */
    public boolean a(a_2 eventTime) {
        if (eventTime.d == null) {
            return windowIndex != eventTime.c;
        }
        return windowSequenceNumber != -1 && eventTime.d.d > windowSequenceNumber;
    }

    /** Whether {@code periodId} of window {@code window} belongs to this session. */
    public boolean belongsTo(int window, i4.k0_2 periodId) {
        if (periodId == null) {
            return window == windowIndex;
        }
        if (windowSequenceNumber == -1) {
            return window == windowIndex;
        }
        return periodId.d == windowSequenceNumber;
    }
}
