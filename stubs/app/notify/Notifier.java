// Stand-in for a timeout dispatcher of the media libraries, written from its callers here.
package app.notify;

public interface Notifier {
    void dispatchTimeout(long timeout, app.observe.Scheduler scheduler);
}
