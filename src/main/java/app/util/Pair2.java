/*
 * Generic subclass of core.Pair that only forwards its two values.
 */
package app.util;

/** Two values. */
public class Pair2<A, B> extends core.Pair<A, B> {
    public Pair2(A first, B second) {
        super(first, second);
    }
}
