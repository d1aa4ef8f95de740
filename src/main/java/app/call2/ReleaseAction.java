/*
 * Deferred release step for a CallV2Handle: invoking it calls control(2) on the owner, and every
 * kind, 0, 1 or any other, does exactly that before returning Unit.
 */
package app.call2;

import callbacks.ValueSupplier;
import kotlin.Unit;

public final class ReleaseAction implements ValueSupplier {
    public final CallV2Handle owner;
    public final int kind;

    public ReleaseAction(CallV2Handle owner, int kind) {
        this.owner = owner;
        this.kind = kind;
    }

    @Override
    public final Object invoke() {
        switch (kind) {
            case 0: {
                this.owner.control(2);
                break;
            }
            case 1: {
                this.owner.control(2);
                break;
            }
            default:
                this.owner.control(2);
                break;
        }
        return Unit.INSTANCE;
    }
}
