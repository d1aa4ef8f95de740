package app.transfer;

import callbacks.ValueSupplier;
import pf.FunctionReference;

public final class CurrentTimeFunction extends FunctionReference implements ValueSupplier {
    /**
     * Shared supplier of wall-clock milliseconds. The name and signature only describe the target,
     * and invoke() calls it directly.
     */
    public static final CurrentTimeFunction CURRENT_TIME_MILLIS = new CurrentTimeFunction(0, System.class, "currentTimeMillis", "currentTimeMillis()J", 0);

    public CurrentTimeFunction(int arity, Class ownerClass, String name, String signature, int flags) {
        super(arity, ownerClass, name, signature, flags);
    }

    @Override
    public final Object invoke() {
        return System.currentTimeMillis();
    }
}
