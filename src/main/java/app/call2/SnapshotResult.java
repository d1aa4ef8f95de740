/*
 * close only sets the flag. handle stays readable afterwards, and repeated close calls just set
 * the flag again.
 */
package app.call2;

/** A native snapshot reply: the handle of the snapshot taken, closed once the handle is read. */
public final class SnapshotResult implements AutoCloseable {
    public final String handle;
    public boolean closed;

    public SnapshotResult(String handle) {
        this.handle = handle;
    }

    @Override
    public void close() {
        closed = true;
    }
}
