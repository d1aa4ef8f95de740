// Stand-in for the Kotlin runtime's ConstrainedOnceSequence (a sequence that may be iterated once), written from its callers here.
package vf;

import java.util.Iterator;
import java.util.concurrent.atomic.AtomicReference;

public final class a_2 implements kotlin.sequences.Sequence<Object> {
    private final AtomicReference<Iterator<Object>> source;

    public a_2(Iterator<Object> iterator) {
        this.source = new AtomicReference<>(iterator);
    }

    @Override
    public Iterator<Object> iterator() {
        Iterator<Object> it = source.getAndSet(null);
        if (it == null) {
            throw new IllegalStateException("This sequence can be consumed only once.");
        }
        return it;
    }
}
