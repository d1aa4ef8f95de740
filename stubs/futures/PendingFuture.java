// Stand-in for Guava's settable future, written from its callers here.
package futures;

import java.util.concurrent.CompletableFuture;

/** A future completed by whoever holds it. */
public class PendingFuture extends CompletableFuture<Object> {
}
