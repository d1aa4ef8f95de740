/*
 * Immutable holder of two untyped values, set once with no null checks.
 */
package app.params;

/** The two values registered for a handler. */
public final class ParamPair {
    public final Object first;
    public final Object second;

    public ParamPair(Object first, Object second) {
        this.first = first;
        this.second = second;
    }
}
