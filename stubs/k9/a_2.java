// Stand-in for Google Datatransport's DefaultScheduler, written from its callers here.
package k9;

import java.util.ArrayList;
import java.util.List;
import java.util.logging.Logger;

/** Schedules events to their backend: registry c finds it, guard e runs the store step, d is the event store. */
public class a_2 {
    public static final Logger f = Logger.getLogger("DefaultScheduler");
    public final Registry c;
    public final Guard e = new Guard();
    /** Stored events as {transport context, event} pairs. */
    public final List<Object[]> d = new ArrayList<>();

    public a_2(Registry backends) {
        this.c = backends;
    }

    /** Finds a backend by name (null when none is registered). */
    public interface Registry {
        g9.e_2 a(String backendName);
    }

    /** Runs critical sections one at a time. */
    public static class Guard {
        /**
         * Runs the section directly under this object's lock, without the database transaction the
         * library's guard runs it in.
         */
        public synchronized void h(Runnable section) {
            section.run();
        }
    }
}
