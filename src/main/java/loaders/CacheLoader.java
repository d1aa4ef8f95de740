/*
 * Builds an application's lease store once through SegmentHandler and caches it per application
 * context.
 */
package loaders;

import android.content.Context;
import f0.SegmentHandler;
import java.util.Map;
import java.util.WeakHashMap;

/**
 * Loads the cloud upload lease store of an application (as SegmentHandler's mode builds it), once:
 * later loads for the same application give the same store.
 */
public final class CacheLoader implements of.a_2 {
    /**
     * Weak keys: an entry goes once its context is no longer strongly reachable, and the
     * application context normally lives as long as the process.
     */
    private static final Map<Context, Object> LOADED = new WeakHashMap<>();
    public final Context context;
    public final int kind;

    public CacheLoader(Context context, int kind) {
        this.context = context;
        this.kind = kind;
    }

    /** The lease store; SegmentHandler gives it paired with the files it owns. */
    @Override
    public Object a() {
        // Keyed by the application context so all components of one app share a store; the given
        // context is used if it has none.
        Context app = context.getApplicationContext() != null ? context.getApplicationContext() : context;
        // The lock covers the lookup and the build, so concurrent callers never build twice for
        // one application.
        synchronized (LOADED) {
            Object store = LOADED.get(app);
            if (store == null) {
                // kind is not part of the key: the first load's kind decides the store, and later
                // loads get it whatever their kind.
                Object built = new SegmentHandler(app, kind).a();
                // When the build gives an xe.e_2, its n is stored; any other result is stored as
                // it is.
                store = built instanceof xe.e_2 ? ((xe.e_2) built).n : built;
                LOADED.put(app, store);
            }
            return store;
        }
    }
}
