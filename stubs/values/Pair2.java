// Stand-in for the Kotlin runtime's Pair; one class with lang.Pair2, written from its callers here.
package values;

public class Pair2<A, B> extends lang.Pair2<A, B> {
    public Pair2(A first, B second) {
        super(first, second);
    }
}
