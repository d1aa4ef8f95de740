// Stand-in for several small library classes merged under one name (Datatransport's EventInternal builder, a camera-pipe component builder, Media3's media-period queue tracker, camera-pipe's processing queue, a handler holder), written from their callers here.
package a0;

import android.database.Cursor;
import java.util.ArrayList;
import java.util.Collection;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import kotlin.jvm.functions.Function1;

/** Six slots (a_3 to f) whose meaning depends on the role the holder plays. */
public class a_2 extends app.camera.a_2 {
    /** The timeline last reported to the tracker role. */
    public Object timeline;
    /** Set once the processing-queue role has stopped; failure holds why, or null. */
    public boolean closed;
    public Throwable failure;

    /** Event builder role: adds metadata {@code key} = {@code value}. */
    @SuppressWarnings("unchecked")
    public a_2 c(String key, String value) {
        if (f == null) {
            f = new HashMap<String, String>();
        }
        ((Map<String, String>) f).put(key, value);
        return this;
    }

    /** Event builder role: the built event. */
    @SuppressWarnings("unchecked")
    public f9.h_2 g() {
        if (a_3 == null || c == null || d == null || e == null || f == null) {
            throw new IllegalStateException("Missing required properties of the event");
        }
        return new f9.h_2((String) a_3, (Integer) b, c, (Long) d, (Long) e, (Map<String, String>) f);
    }

    /** Tracker role: records the player's current timeline. */
    public void C(Object currentTimeline) {
        this.timeline = currentTimeline;
    }

    /**
     * Tracker role: the queued period the player is in. The playing period when the queue holds it
     * (or is empty), otherwise the front of the queue.
     */
    public static i4.k0_2 k(Object player, List<?> queue, i4.k0_2 playing, Object period) {
        // Player and period are ignored here, unlike Media3, which matches the player's current
        // period and ad group against each queued period; this stub decides only from the queue
        // and the playing period.
        if (queue == null || queue.isEmpty() || playing == null || queue.contains(playing)) {
            return playing;
        }
        return (i4.k0_2) queue.get(0);
    }

    /** The string in column {@code index}, or null when it is null. */
    public static String r(Cursor cursor, int index) {
        return cursor.isNull(index) ? null : cursor.getString(index);
    }

    /**
     * Processing-queue role: stops the queue. Elements still pending in f are removed and handed
     * to the unprocessed-elements function in a_3, if there is one.
     */
    @SuppressWarnings({"unchecked", "rawtypes"})
    public static void b(a_2 owner, Throwable failure) {
        owner.closed = true;
        owner.failure = failure;
        if (owner.f instanceof Collection) {
            List<Object> rest = new ArrayList<>((Collection) owner.f);
            ((Collection) owner.f).clear();
            if (!rest.isEmpty() && owner.a_3 instanceof Function1) {
                ((Function1<Object, Object>) owner.a_3).invoke(rest);
            }
        }
    }
}
