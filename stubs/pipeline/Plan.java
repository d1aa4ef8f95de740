// Stand-in for kotlinx-coroutines' Job.cancel(cause), written from its callers here.
package pipeline;

public interface Plan {
    void cancel(java.util.concurrent.CancellationException cause);
}
