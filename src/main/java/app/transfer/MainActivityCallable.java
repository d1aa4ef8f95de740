/*
 * Wraps one of three MainActivity actions as a value supplier, chosen by kind at construction.
 * Kind 0 returns a boolean readiness check, kind 1 refreshes the picture-in-picture parameters,
 * and any other kind removes the overlay.
 */
package app.transfer;

import app.call2.CallRegistry;
import callbacks.ValueSupplier;
import io.polymorph.polymorph.MainActivity;
import kotlin.Unit;

public final class MainActivityCallable implements ValueSupplier {
    public final int kind;
    public final MainActivity activity;

    public MainActivityCallable(MainActivity activity, int kind) {
        this.kind = kind;
        this.activity = activity;
    }

    @Override
    public final Object invoke() {
        int kind = this.kind;
        Unit unit = Unit.INSTANCE;
        MainActivity activity = this.activity;
        switch (kind) {
            case 0:
                // autoEnter alone is enough. Otherwise this is true only when a current call
                // exists and CallRegistry is ready.
                if (activity.autoEnter) {
                    return true;
                }
                CallRegistry registry = CallRegistry.INSTANCE;
                if (CallRegistry.current() != null) {
                    if (CallRegistry.isReady()) {
                        return true;
                    }
                }
                return false;
            case 1:
                activity.updatePipParams();
                return unit;
            // Every kind other than 0 or 1 lands here, so an unexpected kind removes the overlay
            // rather than failing.
            default:
                activity.removeOverlay();
                return unit;
        }
    }
}
