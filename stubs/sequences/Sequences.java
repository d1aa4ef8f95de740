// Stand-in for the Kotlin runtime's sequence helpers; one class with sequences.JsonKeys, written from its callers here.
package sequences;

import java.util.Iterator;

public class Sequences extends JsonKeys {
    public static <T> OnceSequence<T> fromIterator(Iterator<T> iterator) {
        return new OnceSequence<>(iterator);
    }
}
