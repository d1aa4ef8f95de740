/*
 * Turns a context and a kind selector into a one-argument callback that starts or ends a
 * call-presentation audio session through AudioRouteManager. Kind 0 sets the shared session flag
 * and restores the route under "call_presentation". Any other kind restores under
 * "call_presentation_released" and clears the flag only when that call returns true.
 */
package app.transfer;

import android.content.Context;

import callbacks.UnaryFunction;
import callbacks.ValueSupplier;
import kotlin.Unit;

public final class CallPresentationHandler implements UnaryFunction {
    public final Context $context;
    public final int kind;

    public CallPresentationHandler(Context context, int i) {
        this.kind = i;
        this.$context = context;
    }

    @Override // callbacks.UnaryFunction
    public final Object invoke(Object obj) {
        int i = this.kind;
        Context context = this.$context;
        switch (i) {
            case 0:
                ValueSupplier callback = (ValueSupplier) obj;
                // getClass() works as a null check, so a null callback throws before any shared
                // state changes.
                callback.getClass();
                // The flag is set before the route call, so it stays set even if that call throws.
                AudioRouteManager.sessionActive = true;
                AudioRouteManager audioRouteManager = AudioRouteManager.INSTANCE;
                context.getClass();
                AudioRouteManager.restoreAudioRoute(context, "call_presentation", callback, true);
                break;
            default:
                ValueSupplier releaseCallback = (ValueSupplier) obj;
                releaseCallback.getClass();
                AudioRouteManager audioRouteManager2 = AudioRouteManager.INSTANCE;
                context.getClass();
                if (AudioRouteManager.restoreAudioRoute(context, "call_presentation_released", releaseCallback, false)) {
                    AudioRouteManager.sessionActive = false;
                }
                break;
        }
        return Unit.INSTANCE;
    }
}
