// Stand-in for a timeout scheduling helper, written from its callers here.
package app.timing;

public final class Timers {
    private Timers() {
    }

    /** Has scheduler run its work after timeout ms, within window. */
    public static void schedule(long timeout, app.observe.Scheduler scheduler, Object window) {
        scheduler.schedule(timeout, window);
    }
}
