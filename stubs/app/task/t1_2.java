// Stand-in for Media3 Transformer's running export session, written from its callers here.
package app.task;

import java.util.ArrayList;
import java.util.List;

/**
 * One export of a transformer: its state (x; 5 and 6 are the fallback states), the per-attempt
 * exporter and muxer (t, s) cleared before a retry, the result builder q, the composition u with
 * its output path w, request k and muxer factory p, the listener events g and the metrics y.
 */
public class t1_2 {
    public int x;
    public Object t;
    public Object s;
    public final v0_2 q = new v0_2();
    public m_2 u;
    public Object w;
    public Object k;
    public Object p;
    public final Events g = new Events();
    public h0_2 y;
    /** The attempts started, newest last, and the progress last reported (percent, -1 unknown). */
    public final List<h1_2> attempts = new ArrayList<>();
    public int progress = -1;
    /** Results told to the listeners, newest last. */
    public final List<Object> told = new ArrayList<>();

    /** Whether the export has fallen back to transcoding (the fallback states). */
    public boolean f() {
        return x == 5 || x == 6;
    }

    /** Ends the current attempt: its exporter and muxer are dropped. */
    public void g() {
        t = null;
        s = null;
    }

    /** Whether metrics are being collected. */
    public boolean b() {
        return y != null;
    }

    /** Fills in the progress; 2 when it is known, 0 when not started. */
    public int e(e_2 holder) {
        if (progress < 0) {
            return 0;
        }
        holder.a = progress;
        return 2;
    }

    /** Starts an attempt over {@code composition}. */
    public void i(m_2 composition, h1_2 attempt, Object muxerFactory, long startUs) {
        u = composition;
        p = muxerFactory;
        attempts.add(attempt);
        x = 1;
    }

    /** The export's listener events: each is run once for every listener (here, at once). */
    public static class Events {
        public void e(int eventFlag, Runnable event) {
            event.run();
        }
    }
}
