// Stand-in for AndroidX concurrent's CallbackToFutureAdapter.Resolver, written from its callers here.
package p1;

/** Keeps the completer of a new future; returns a tag naming the future for debugging. */
public interface ResultProvider {
    Object newKey(ResultFutureBuilder completer);
}
