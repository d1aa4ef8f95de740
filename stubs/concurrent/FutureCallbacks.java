// Stand-in for kotlinx-coroutines' Job.invokeOnCompletion, written from its callers here.
package concurrent;

public interface FutureCallbacks extends ListenableFuture {
    /** Calls handler with the failure, or null on success, once done. */
    void addListener(of.l_2 handler);
}
