// Stand-in for a scheduler that runs work after a delay within a window, written from its callers here.
package app.observe;

public interface Scheduler {
    void schedule(long delayMs, Object window);
}
