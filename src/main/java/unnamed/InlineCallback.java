/*
 * Ignores the result it receives and returns kotlin.Unit every time, whatever kind it was built
 * with.
 */
package unnamed;

import callbacks.UnaryFunction;

/**
 * Result callback of an inline call registration; the registration needs no answer, so each
 * result is taken and Unit returned.
 */
public final class InlineCallback implements UnaryFunction {
    public final int kind;

    public InlineCallback(int kind) {
        this.kind = kind;
    }

    @Override
    public Object invoke(Object result) {
        return kotlin.Unit.INSTANCE;
    }
}
