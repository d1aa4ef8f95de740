/*
 * Wraps another ValueSupplier and narrows its result to a strict Boolean.
 */
package app.camera.util;

import callbacks.ValueSupplier;

/** Whether the call is still allowed to change audio: the lease check it wraps. */
public final class ActiveCheck implements ValueSupplier {
    public final ValueSupplier allowed;
    public final int kind;

    public ActiveCheck(ValueSupplier allowed, int kind) {
        this.allowed = allowed;
        this.kind = kind;
    }

    @Override
    public Object invoke() {
        // Only Boolean TRUE counts; null, FALSE or any other object gives false.
        return Boolean.TRUE.equals(allowed.invoke());
    }
}
