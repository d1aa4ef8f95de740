// Stand-in for the Flutter embedding's activity plugin binding, written from its callers here.
package host;

import android.app.Activity;
import android.content.Intent;
import activity.ActivityResultListener;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

/** The activity a plugin is attached to, and the listeners of its activity results. */
public class HostActivityBinding implements activity.ActivityBinding {
    public final Activity activity;
    /**
     * This is a list, so a listener added twice is called twice; Flutter's binding keeps a set,
     * where adding it again has no effect.
     */
    public final List<ActivityResultListener> listeners = new CopyOnWriteArrayList<>();

    public HostActivityBinding(Activity activity) {
        this.activity = activity;
    }

    @Override
    public Activity getActivity() {
        return activity;
    }

    public void addListener(ActivityResultListener listener) {
        listeners.add(listener);
    }

    public void removeListener(ActivityResultListener listener) {
        listeners.remove(listener);
    }

    /** Hands an activity result to every listener, as the engine does; true if any consumed it. */
    public boolean onActivityResult(int requestCode, int resultCode, Intent data) {
        boolean consumed = false;
        for (ActivityResultListener listener : listeners) {
            consumed |= listener.onActivityResult(requestCode, resultCode, data);
        }
        return consumed;
    }

    @Override
    public void addActivityResultListener(ActivityResultListener listener) {
        addListener(listener);
    }

    @Override
    public void removeActivityResultListener(ActivityResultListener listener) {
        removeListener(listener);
    }
}
