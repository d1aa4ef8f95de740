// Stand-in for Guava's by-function Ordering, written from its callers here.
package immutable;

import java.util.Comparator;

/**
 * Orders values by what a key function gives for them. The function is a java.util.function or
 * Kotlin one-argument function.
 */
public class Action extends TransferException {
    public final Object function;
    public final Comparator<Object> order;

    public Action(Object function, Comparator<Object> order) {
        this.function = function;
        this.order = order;
    }

    @SuppressWarnings("unchecked")
    public final Object key(Object value) {
        if (function instanceof java.util.function.Function) {
            return ((java.util.function.Function<Object, Object>) function).apply(value);
        }
        if (function instanceof kotlin.jvm.functions.Function1) {
            return ((kotlin.jvm.functions.Function1<Object, Object>) function).invoke(value);
        }
        throw new IllegalArgumentException("Not a key function: " + function);
    }

    @Override
    public int compare(Object left, Object right) {
        return order.compare(key(left), key(right));
    }
}
