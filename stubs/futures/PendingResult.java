// Stand-in for Guava's ListenableFuture; one class with futures.ListenableFuture.
package futures;

public interface PendingResult extends ListenableFuture {
}
