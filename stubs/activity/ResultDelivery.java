// Stand-in for the delivery of a pending result to its activity, written from its callers here.
package activity;

import android.app.Activity;

/** Ends the activity with the pending result. */
public final class ResultDelivery implements Runnable {
    public final PendingResult result;
    public final Activity activity;

    public ResultDelivery(PendingResult result, Activity activity) {
        this.result = result;
        this.activity = activity;
    }

    @Override
    public void run() {
        activity.setResult(result.resultCode, result.data);
        activity.finish();
    }
}
