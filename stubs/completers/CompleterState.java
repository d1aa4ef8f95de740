// Stand-in for AndroidX concurrent's ResolvableFuture (the completer's cancellation future), written from its callers here.
package completers;

/** A future with no completer of its own, completed directly. */
public final class CompleterState extends futures.ResultFuture {
    public CompleterState() {
        super(null);
    }
}
