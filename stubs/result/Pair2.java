// Stand-in for the Kotlin runtime's Pair; one class with values.Pair2, written from its callers here.
package result;

/** A pair whose second value is a supplier (also readable as supplier). */
public class Pair2<A, B> extends values.Pair2<A, B> {
    public final B supplier;

    public Pair2(A first, B second) {
        super(first, second);
        this.supplier = second;
    }
}
