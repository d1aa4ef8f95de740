// Stand-in for AndroidX concurrent's CallbackToFutureAdapter.Resolver, written from its callers here.
package app.completer;

/** Attaches the completer of a new future; the returned object describes the future for debugging. */
public interface ResultProvider {
    Object attachFuture(ResultFutureBuilder completer);
}
