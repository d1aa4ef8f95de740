// Stand-in for a queued event with its parcelled payload, written from its callers here.
package app.queue;

public final class QueueItem {
    public final Object id;
    public final byte[] bytes;

    public QueueItem(Object id, byte[] bytes) {
        this.id = id;
        this.bytes = bytes;
    }
}
