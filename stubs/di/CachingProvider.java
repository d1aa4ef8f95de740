// Stand-in for Dagger's DoubleCheck, written from its callers here.
package di;

/** Asks its delegate provider once and hands out that instance from then on. */
public final class CachingProvider implements ProviderHandle {
    private static final Object UNSET = new Object();
    private Object delegate;
    private volatile Object instance = UNSET;

    private CachingProvider(Object delegate) {
        this.delegate = delegate;
    }

    /** delegate (an inject.Provider) behind a cache; one already cached is returned as is. */
    public static ProviderHandle wrap(Object delegate) {
        return delegate instanceof CachingProvider ? (CachingProvider) delegate : new CachingProvider(delegate);
    }

    @Override
    public Object get() {
        Object result = instance;
        if (result == UNSET) {
            synchronized (this) {
                result = instance;
                if (result == UNSET) {
                    result = ((inject.Provider<?>) delegate).get();
                    // Dagger's DoubleCheck throws when a reentrant get() produced a different
                    // instance; this stub just keeps the last result.
                    instance = result;
                    delegate = null;
                }
            }
        }
        return result;
    }
}
