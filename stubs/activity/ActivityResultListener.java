// Stand-in for the Flutter embedding's PluginRegistry.ActivityResultListener, written from its callers here.
package activity;

import android.content.Intent;

/** Receives activity results; returns true when it consumed the result. */
public interface ActivityResultListener {
    boolean onActivityResult(int requestCode, int resultCode, Intent data);
}
