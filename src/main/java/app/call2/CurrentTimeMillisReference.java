/*
 * Callable reference to System.currentTimeMillis, shared as the single CURRENT_TIME instance; each
 * invoke returns the current wall-clock time in milliseconds as a boxed Long.
 */
package app.call2;

import callbacks.ValueSupplier;
import runtime.Lambda;

public final class CurrentTimeMillisReference extends Lambda implements ValueSupplier {
    public static final CurrentTimeMillisReference CURRENT_TIME = new CurrentTimeMillisReference(0, System.class, "currentTimeMillis", "currentTimeMillis()J", 0);

    @Override // callbacks.ValueSupplier
    public final Object invoke() {
        return Long.valueOf(System.currentTimeMillis());
    }

    public CurrentTimeMillisReference(int arity, Class owner, String name, String signature, int flags) {
        super(arity, owner, name, signature, flags);
    }
}
