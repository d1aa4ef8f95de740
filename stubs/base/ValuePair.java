// Stand-in for the Kotlin runtime's Pair; one class with tuples.ValuePair.
package base;

public class ValuePair<A, B> extends tuples.ValuePair<A, B> {
    public ValuePair(A first, B second) {
        super(first, second);
    }
}
