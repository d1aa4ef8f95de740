// Stand-in for the Kotlin runtime's Pair; one class with core.Pair, written from its callers here.
package xe;

public class Pair<A, B> extends core.Pair<A, B> {
    public Pair(A first, B second) {
        super(first, second);
    }
}
