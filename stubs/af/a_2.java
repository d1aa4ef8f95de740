// Stand-in for the Kotlin runtime's compareBy(vararg selectors) comparator, written from its callers here.
package af;

import java.util.Comparator;

/** Orders by the first selector's values, then by the next one's where those are equal. */
public class a_2 implements Comparator<Object> {
    public final of.l_2[] selectors;
    public final int kind;

    public a_2(of.l_2[] selectors, int kind) {
        this.selectors = selectors;
        this.kind = kind;
    }

    @Override
    @SuppressWarnings({"rawtypes", "unchecked"})
    public int compare(Object a, Object b) {
        for (of.l_2 selector : selectors) {
            int order = kotlin.comparisons.ComparisonsKt.compareValues((Comparable) selector.c(a), (Comparable) selector.c(b));
            if (order != 0) return order;
        }
        return 0;
    }
}
