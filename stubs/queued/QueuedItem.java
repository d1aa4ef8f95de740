// Stand-in for an entry of a library's task queue, written from its callers here.
package queued;

public final class QueuedItem {
    public final Runnable task;

    public QueuedItem(Runnable task) {
        this.task = task;
    }
}
