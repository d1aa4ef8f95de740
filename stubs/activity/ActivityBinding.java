// Stand-in for the Flutter embedding's ActivityPluginBinding, written from its callers here.
package activity;

import android.app.Activity;

/** The host activity a plugin is attached to, and its activity-result listeners. */
public interface ActivityBinding {
    Activity getActivity();

    void addActivityResultListener(ActivityResultListener listener);

    void removeActivityResultListener(ActivityResultListener listener);
}
