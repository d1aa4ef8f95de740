// Stand-in for two AndroidX DataStore steps (kind 0: a collector starts; kind 2: read the state), written from their callers here.
package t2;

import kotlin.jvm.functions.Function2;

/** A step (receiver, continuation) of store: kind 0 counts a new collector, kind 2 gives the cached state. */
public class l_2 implements Function2<Object, Object, Object> {
    public final z_2 store;
    public final int kind;

    public l_2(z_2 store, Object completion, int kind) {
        this.store = store;
        this.kind = kind;
    }

    @Override
    public Object invoke(Object receiver, Object continuation) {
        if (kind == 0) {
            store.collectors.incrementAndGet();
            return kotlin.Unit.INSTANCE;
        }
        return store.u.B();
    }
}
