/*
 * Tracks cancellation of a single HTTP transfer. cancel() sets the flag, releases the done latch
 * and disconnects any registered connection. setConnection and checkCanceled let the transfer
 * register its connection and stop early with InterruptedIOException.
 */
package app.transfer;

import java.io.InterruptedIOException;
import java.net.HttpURLConnection;
import java.util.concurrent.CountDownLatch;

public final class TransferState {
    public final Object lock = new Object();
    public final CountDownLatch done = new CountDownLatch(1);
    public volatile boolean canceled;
    public HttpURLConnection connection;

    public final void setConnection(HttpURLConnection httpURLConnection) {
        synchronized (this.lock) {
            // Because the check happens under the same lock cancel uses, either this call sees the
            // cancellation or cancel sees the connection and disconnects it.
            this.checkCanceled();
            // Only one connection may be registered at a time. It must be cleared before another
            // is set.
            if (this.connection != null) {
                throw new IllegalStateException("Check failed.");
            }
            this.connection = httpURLConnection;
        }
    }

    public final void checkCanceled() {
        boolean stopped = this.canceled || Thread.currentThread().isInterrupted();
        if (!stopped) return;
        throw TransferState.<RuntimeException>sneakyThrow(new InterruptedIOException("Transfer canceled."));
    }

    public final void clearConnection(HttpURLConnection httpURLConnection) {
        synchronized (this.lock) {
            // A connection is cleared only if it is still the registered one, so a late clear
            // cannot drop a newer connection.
            if (this.connection == httpURLConnection) {
                this.connection = null;
            }
        }
    }

    public final void cancel() {
        this.done.countDown();
        HttpURLConnection current;
        synchronized (this.lock) {
            this.canceled = true;
            current = this.connection;
            this.connection = null;
        }
        // Disconnecting happens outside the lock, after the connection has been detached.
        if (current == null) return;
        current.disconnect();
    }

    // Throws a checked exception without declaring it.
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
