// Stand-in for the Kotlin runtime's Pair; one class with core.Pair, written from its callers here.
package pairs;

/** A key and its value. */
public class KeyValue<A, B> extends core.Pair<A, B> {
    public KeyValue(A first, B second) {
        super(first, second);
    }
}
