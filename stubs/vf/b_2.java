// Stand-in for the Kotlin runtime's FilteringSequence, written from its callers here.
package vf;

import java.util.Iterator;
import java.util.NoSuchElementException;

/** The source's items for which the predicate gives {@code keepWhen}. */
public final class b_2 implements kotlin.sequences.Sequence<Object> {
    public final kotlin.sequences.Sequence source;
    public final boolean keepWhen;
    public final Object predicate;

    public b_2(kotlin.sequences.Sequence source, boolean keepWhen, Object predicate) {
        this.source = source;
        this.keepWhen = keepWhen;
        this.predicate = predicate;
    }

    @Override
    public Iterator<Object> iterator() {
        Iterator items = source.iterator();
        return new Iterator<Object>() {
            private Object next;
            private boolean ready;

            @Override
            public boolean hasNext() {
                while (!ready && items.hasNext()) {
                    Object item = items.next();
                    if (Boolean.valueOf(keepWhen).equals(ye.j_2.call(predicate, item))) {
                        next = item;
                        ready = true;
                    }
                }
                return ready;
            }

            @Override
            public Object next() {
                if (!hasNext()) {
                    throw new NoSuchElementException();
                }
                ready = false;
                Object item = next;
                next = null;
                return item;
            }
        };
    }
}
