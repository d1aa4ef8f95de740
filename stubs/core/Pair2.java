// Stand-in for the Kotlin runtime's Pair; one class with core.Pair, written from its callers here.
package core;

public class Pair2<A, B> extends core.Pair<A, B> {
    public Pair2(A first, B second) {
        super(first, second);
    }
}
