// Stand-in for Guava's ListenableFuture; one type with futures.ListenableFuture.
package app.concurrent;

public interface ListenableFuture extends futures.ListenableFuture {
}
