// Stand-in for a weak reference tracked through a reference queue, written from its callers here.
package u7;

import java.lang.ref.ReferenceQueue;
import java.lang.ref.WeakReference;

/** Weak reference with a key, enqueued once its referent is collected. */
public class a_2 extends WeakReference<Object> {
    public final Object key;

    public a_2(Object key, Object referent, ReferenceQueue<Object> queue) {
        super(referent, queue);
        this.key = key;
    }
}
