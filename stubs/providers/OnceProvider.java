// Stand-in for a provider whose delegate is set once, written from its callers here.
package providers;

/** Until provide() runs, delegate is UNSET and handler waits to be told. */
public class OnceProvider<T> implements inject.Provider<T> {
    public static final Object UNSET = new Object();
    public volatile Object delegate = UNSET;
    public diagnostics.Analytics handler;

    @Override
    public T get() {
        Object current = delegate;
        if (current == UNSET) throw new IllegalStateException("provide() has not been called");
        return ((inject.Provider<T>) current).get();
    }
}
