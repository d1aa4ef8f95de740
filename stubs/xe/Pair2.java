// Stand-in for the Kotlin runtime's Pair; one class with base.Pair2, written from its callers here.
package xe;

public class Pair2<A, B> extends base.Pair2<A, B> {
    public Pair2(A first, B second) {
        super(first, second);
    }
}
