/*
 * Runnable that hides its view by setting visibility 8 (View.GONE) when it runs.
 */
package app.transfer;

import android.view.View;

import io.polymorph.polymorph.IncomingCallActivity;
import io.polymorph.polymorph.MainActivity;

import java.lang.ref.WeakReference;

public final class HideViewRunnable implements Runnable {
    public final int variant;
    public final View view;

    public HideViewRunnable(View view, int variant) {
        this.variant = variant;
        this.view = view;
    }

    @Override // java.lang.Runnable
    public final void run() {
        int variant = this.variant;
        View view = this.view;
        // Both branches hide the view the same way. Variant 0 reads
        // IncomingCallActivity.currentActivity and any other value reads
        // MainActivity.DEFAULT_STATE, so the variant only decides which static field is touched.
        switch (variant) {
            case 0:
                WeakReference weakReference = IncomingCallActivity.currentActivity;
                view.setVisibility(8);
                break;
            default:
                int pipRatio = MainActivity.DEFAULT_STATE;
                view.setVisibility(8);
                break;
        }
    }
}
