// Stand-in for a cancellable camera operation, written from its callers here.
package pipeline;

public interface CallAction2 {
    void cancel();
}
