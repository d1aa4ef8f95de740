/*
 * Builds a new SegmentHandler from the stored context and mode on every run. A null result from
 * its a() call becomes an IllegalStateException that names the mode, so whatever runs the step
 * sees it fail.
 */
package app.account;

import android.content.Context;

import f0.SegmentHandler;
import flow.Step;

/**
 * One step of the native account wipe, run by SegmentHandler under the same mode: 2 push state,
 * 3 background transfers, 4 call failures. A null result (mode 4's unsaved preferences) fails it.
 */
public final class WipeStep implements Step {
    public final Context context;
    public final int mode;

    public WipeStep(Context context, int mode) {
        this.context = context;
        this.mode = mode;
    }

    @Override
    public void run() {
        if (new SegmentHandler(context, mode).a() == null) {
            throw new IllegalStateException("Wipe step " + mode + " did not complete");
        }
    }
}
