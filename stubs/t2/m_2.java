// Stand-in for AndroidX DataStore's "a collector ended" step, written from its callers here.
package t2;

import kotlin.jvm.functions.Function3;

/** A step (collector, cause, continuation) that counts a collector out of store. */
public class m_2 implements Function3<Object, Object, Object, Object> {
    public final z_2 store;

    public m_2(z_2 store, Object completion) {
        this.store = store;
    }

    @Override
    public Object invoke(Object collector, Object cause, Object continuation) {
        store.collectors.decrementAndGet();
        return kotlin.Unit.INSTANCE;
    }
}
