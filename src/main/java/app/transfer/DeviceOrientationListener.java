/*
 * Turns raw orientation degrees into a quarter-turn index and reports it to the EventSink only
 * when it differs from the activity's cached rotation.
 */
package app.transfer;

import android.view.OrientationEventListener;

import je.EventSink;
import io.polymorph.polymorph.MainActivity;

public final class DeviceOrientationListener extends OrientationEventListener {
    public final MainActivity activity;
    public final EventSink callback;

    public DeviceOrientationListener(MainActivity activity, EventSink callback) {
        super(activity);
        this.activity = activity;
        this.callback = callback;
    }

    @Override
    public final void onOrientationChanged(int orientation) {
        int pipRatio = MainActivity.DEFAULT_STATE;
        MainActivity activity = this.activity;
        activity.getClass();
        // 45-134 gives 1, 135-224 gives 2, 225-314 gives 3, and 315-359 or 0-44 give 0, so 100
        // degrees reports 1. A reading of -1 yields null and is ignored.
        Integer newOrientation = orientation == -1 ? null
                : 45 <= orientation && orientation < 135 ? 1
                : 135 <= orientation && orientation < 225 ? 2
                : 225 <= orientation && orientation < 315 ? 3
                : 0;
        if (newOrientation != null) {
            int value = newOrientation.intValue();
            Integer currentOrientation = activity.cachedRotation;
            if (currentOrientation == null || currentOrientation.intValue() != value) {
                // The cache is updated before success, so repeated readings in the same quarter
                // send nothing.
                activity.cachedRotation = newOrientation;
                this.callback.success(newOrientation);
            }
        }
    }
}
