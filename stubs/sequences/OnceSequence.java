// Stand-in for the Kotlin runtime's sequence over an iterator; one class with sequences.KeyList, written from its callers here.
package sequences;

import java.util.Iterator;

public class OnceSequence<T> extends KeyList<T> {
    public OnceSequence(Iterator<T> source) {
        super(source);
    }
}
