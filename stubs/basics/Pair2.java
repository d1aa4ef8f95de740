// Stand-in for the Kotlin runtime's Pair under another name, written from its callers here.
package basics;

public class Pair2<A, B> extends core.Pair<A, B> {
    public Pair2(A first, B second) {
        super(first, second);
    }
}
