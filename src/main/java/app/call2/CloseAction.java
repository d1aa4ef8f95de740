/*
 * Deferred action that closes the given work handle when invoked and returns Unit.
 */
package app.call2;

import callbacks.ValueSupplier;
import kotlin.Unit;

public final class CloseAction implements ValueSupplier {
    public final int variant;
    public final RtcWorkHandle closeable;

    public CloseAction(RtcWorkHandle rtcWorkHandle, int i) {
        this.variant = i;
        this.closeable = rtcWorkHandle;
    }

    @Override // callbacks.ValueSupplier
    public final Object invoke() {
        // The switch is empty, so variant has no effect.
        switch (this.variant) {
        }
        this.closeable.close();
        return Unit.INSTANCE;
    }
}
