// Stand-in for Dagger's double-check provider, written from its callers here.
package inject;

/** Asks its delegate once, on the first get(), and hands back that value from then on. */
public class CachingSource implements memo.Memoized {
    public static final Object UNSET = new Object();
    public volatile Object value = UNSET;
    public Provider<?> delegate;

    @Override
    public Object get() {
        Object result = value;
        if (result == UNSET) {
            synchronized (this) {
                result = value;
                if (result == UNSET) {
                    // Unlike Dagger's DoubleCheck, a recursive call giving another value goes
                    // unchecked here.
                    result = delegate.get();
                    value = result;
                    delegate = null;
                }
            }
        }
        return result;
    }
}
