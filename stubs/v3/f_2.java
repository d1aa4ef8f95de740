// Stand-in for Media3's default playback session manager, written from its callers here.
package v3;

import java.util.LinkedHashMap;
import java.util.Map;
import java.util.UUID;

/**
 * Keeps one session per played window: sessions c by id, the listener d, the timeline e and the
 * current session id f. Callers hold its lock while they read or change these.
 */
public class f_2 {
    public final Map<String, e_2> c = new LinkedHashMap<>();
    public i d;
    public m3.z0_2 e;
    public String f;

    /** The id of the session of {@code periodId}, made when there is none yet. */
    public synchronized String c(m3.z0_2 timeline, i4.k0_2 periodId) {
        // Ignores timeline and looks the session up as window 0; Media3 finds the window of
        // periodId's period in timeline.
        return session(0, periodId).a;
    }

    /** Clears the current session when it is {@code session}. */
    public synchronized void a(e_2 session) {
        if (session.a.equals(f)) {
            f = null;
        }
        session.f = false;
    }

    /** Brings the sessions up to date after a timeline change. */
    public synchronized void d(a_2 eventTime) {
        // Keeps every session; Media3 drops, and reports as finished, those absent from the new
        // timeline.
        e(eventTime);
    }

    /** Makes sure the event's session exists and is created; a session of the playing window becomes current. */
    public synchronized void e(a_2 eventTime) {
        if (e == null || e.isEmpty()) {
            if (f != null) {
                e_2 current = c.get(f);
                if (current != null) {
                    a(current);
                }
            }
            return;
        }
        e_2 session = session(eventTime.c, eventTime.d);
        session.e = true;
        if (f == null || eventTime.d == null || session.a.equals(f)) {
            f = session.a;
            session.f = true;
        }
    }

    private e_2 session(int windowIndex, i4.k0_2 periodId) {
        for (e_2 s : c.values()) {
            if (s.belongsTo(windowIndex, periodId)) {
                if (s.windowSequenceNumber == -1 && periodId != null) {
                    s.windowSequenceNumber = periodId.d;
                    s.periodId = periodId;
                }
                return s;
            }
        }
        e_2 made = new e_2(UUID.randomUUID().toString(), windowIndex, periodId);
        c.put(made.a, made);
        return made;
    }
}
