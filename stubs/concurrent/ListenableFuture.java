// Stand-in for kotlinx-coroutines' Deferred of a submitted capture request, written from its callers here.
package concurrent;

public interface ListenableFuture {
}
