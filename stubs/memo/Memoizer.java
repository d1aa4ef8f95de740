// Stand-in for Dagger's double-check factory, written from its callers here.
package memo;

import inject.CachingSource;
import inject.Provider;

public final class Memoizer {
    /** Wraps the provider so it is asked once; an already wrapped one is returned as is. */
    public static Memoized of(Provider<?> provider) {
        if (provider instanceof Memoized) {
            return (Memoized) provider;
        }
        CachingSource source = new CachingSource();
        source.delegate = provider;
        return source;
    }
}
