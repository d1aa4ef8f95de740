/*
 * Adapts a LockFactory to java.util.function.Function by forwarding apply to its c method. Both
 * branches do the same thing, so kind2 does not change the result.
 */
package app.transfer;

import java.util.function.Function;

public final class LockFactoryAdapter implements Function {
    public final /* synthetic */ int kind2;
    public final of.l_2 factory;

    public /* synthetic */ LockFactoryAdapter(
        int kind,
        of.l_2 factory
    ) {
        this.kind2 = kind;
        this.factory = factory;
    }

    public final Object apply(
        Object v
    ) {

        switch (kind2) {
            case 0: {
                // factory must be a LockFactory, or this cast throws ClassCastException.
                return ((LockFactory) factory).c(v);
            }
            default: {
                return ((LockFactory) factory).c(v);
            }
        }
    }
}
