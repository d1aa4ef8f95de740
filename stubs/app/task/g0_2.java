// Stand-in for Media3's editing metrics reporter, written from its callers here.
package app.task;

import android.media.metrics.EditingSession;

/** Holds the platform editing session n and whether its ended event was sent (o). */
public class g0_2 implements AutoCloseable {
    public EditingSession n;
    public boolean o;

    public g0_2(EditingSession session) {
        this.n = session;
    }

    @Override
    public void close() {
        EditingSession session = n;
        n = null;
        if (session != null) {
            session.close();
        }
    }
}
