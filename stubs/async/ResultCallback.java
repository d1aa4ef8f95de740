// Stand-in for kotlinx-coroutines' CompletableDeferred under another name, written from its callers here.
package async;

/** A deferred result completed once by {@link #complete(Object)}; its job tells when. */
public class ResultCallback extends yf.q_2 implements jobs.Listener {
    public ResultCallback() {
        super();
    }

    /** Completes with value; false if already complete. */
    public boolean complete(Object value) {
        return T(value);
    }

    @Override
    public void cancel(java.util.concurrent.CancellationException cause) {
        z(cause);
    }

    @Override
    public void deliver(Object value) {
        complete(value);
    }
}
