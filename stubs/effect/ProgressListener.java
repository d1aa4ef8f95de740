// Stand-in for a Media3 transformer progress holder, written from its callers here.
package effect;

import java.util.LinkedHashSet;

public final class ProgressListener {
    /** Keeps the ids of the sessions being tracked. */
    public static final class Tracker {
        public final LinkedHashSet<Object> sessions = new LinkedHashSet<>();

        public void track(Object sessionId) {
            sessions.add(sessionId);
        }
    }

    public final Tracker tracker = new Tracker();
}
