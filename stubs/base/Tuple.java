// Stand-in for the Kotlin runtime's Pair under another name, written from its callers here.
package base;

public class Tuple<A, B> extends core.Pair<A, B> {
    public Tuple(A first, B second) {
        super(first, second);
    }
}
