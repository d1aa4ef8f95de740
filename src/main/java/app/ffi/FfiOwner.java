/*
 * Keeps a native handle in a volatile field, so other threads see close. Zero means closed, so a
 * handle of zero starts closed, and close only sets zero.
 */
package app.ffi;

/** The owner of a native call account handle; the handle is valid until close. */
public class FfiOwner implements AutoCloseable {
    public volatile long handle;

    public FfiOwner(long handle) {
        this.handle = handle;
    }

    public final boolean isOpen() {
        return handle != 0L;
    }

    @Override
    public void close() {
        handle = 0L;
    }
}
