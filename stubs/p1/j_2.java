// Stand-in for AndroidX concurrent's CallbackToFutureAdapter.Resolver, written from its callers here.
package p1;

/** Starts work that completes {@code completer}; returns a tag naming the work. */
public interface j_2 {
    Object l(i completer);
}
