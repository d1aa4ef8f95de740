// Stand-in for AndroidX window's WindowMetricsCalculator insets on API 30+, written from its callers here.
package insetsapi;

import android.app.Activity;
import insets.InsetsSnapshot;

public class InsetsCalculator {
    public static final InsetsCalculator IMPL = new InsetsCalculator();

    /** The insets of the activity's current window metrics. */
    public InsetsSnapshot currentInsets(Activity activity) {
        return new InsetsSnapshot(activity.getWindowManager().getCurrentWindowMetrics().getWindowInsets());
    }
}
