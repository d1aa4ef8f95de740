/*
 * Pairs an activity with the consumer for its layout updates; activity and consumer are fixed,
 * while lastInfo starts null and can change.
 */
package app.plugin;

import android.app.Activity;
import java.util.function.Consumer;

/** A window-layout listener of one activity; lastInfo is the layout it last heard. */
public class ActivityListener {
    public final Activity activity;
    public final Consumer consumer;
    public Object lastInfo;

    public ActivityListener(Activity activity, Consumer consumer) {
        this.activity = activity;
        this.consumer = consumer;
    }
}
