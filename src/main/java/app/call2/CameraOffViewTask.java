/*
 * Runnable posted to update call video views, with run switching on kind. Kind 1 toggles a
 * CameraOffView's flag and label, and every other kind runs the argument as a callback.
 */
package app.call2;

import android.view.View;

import callbacks.ValueSupplier;

/**
 * Main-thread update of the call's video views, chosen by kind: 1 shows the "Camera off" label
 * when the view lost its track and hides it when a track is bound;
 * 2 runs the given update.
 */
public class CameraOffViewTask implements Runnable {
    public final Object target;
    public final int kind;
    public final Object argument;

    public CameraOffViewTask(Object target, int kind, Object argument) {
        this.target = target;
        this.kind = kind;
        this.argument = argument;
    }

    @Override
    public void run() {
        if (kind == 1) {
            CameraOffView view = (CameraOffView) target;
            // A null argument means no track, so off is true; any non-null track clears it.
            boolean off = argument == null;
            view.cameraOff.set(off);
            view.cameraOffLabel.setVisibility(off ? View.VISIBLE : View.GONE);
            return;
        }
        // Any kind other than 1 lands here. An argument that is neither a ValueSupplier nor a
        // Runnable, including null, does nothing.
        if (argument instanceof ValueSupplier) {
            ((ValueSupplier) argument).invoke();
        } else if (argument instanceof Runnable) {
            ((Runnable) argument).run();
        }
    }
}
