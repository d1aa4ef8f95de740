// Stand-in for the Kotlin runtime's TransformingSequence (map over a sequence), written from its callers here.
package kf;

import java.util.Iterator;

/** The source's items, each passed through transform. */
public final class h_2 implements kotlin.sequences.Sequence<Object> {
    public final kotlin.sequences.Sequence source;
    public final Object transform;

    public h_2(kotlin.sequences.Sequence source, Object transform) {
        this.source = source;
        this.transform = transform;
    }

    @Override
    public Iterator<Object> iterator() {
        final Iterator items = source.iterator();
        return new Iterator<Object>() {
            @Override
            public boolean hasNext() {
                return items.hasNext();
            }

            @Override
            public Object next() {
                return ye.j_2.call(transform, items.next());
            }
        };
    }
}
