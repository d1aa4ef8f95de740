// Stand-in for the Kotlin runtime's Pair; one class with core.Pair and core.Pair2 (its first and second are n and o), written from its callers here.
package xe;

public class e_2 extends core.Pair2<Object, Object> {
    public final Object n;
    public final Object o;

    public e_2(Object first, Object second) {
        super(first, second);
        this.n = first;
        this.o = second;
    }
}
