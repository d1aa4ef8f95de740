// Stand-in for a media-permission channel delegate, written from its callers here.
package camera;

import android.app.Activity;
import android.content.pm.PackageManager;
import android.os.Build;
import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/** Keeps the activity, channel, media observer, pending result and worker of a media channel. */
public class ChannelDelegate {
    public Object activity;
    public Object channel;
    public Object observer;
    public Object pendingResult;
    public Object executor = Executors.newSingleThreadExecutor();

    public ChannelDelegate(Activity activity, Object channel) {
        this.activity = activity;
        this.channel = channel;
    }

    /** Whether media read access is granted, fully or (API 34+) limited to chosen items. */
    public Map<String, Object> currentStatus() {
        Activity host = (Activity) activity;
        boolean full;
        boolean limited = false;
        if (Build.VERSION.SDK_INT >= 33) {
            full = granted(host, "android.permission.READ_MEDIA_IMAGES") && granted(host, "android.permission.READ_MEDIA_VIDEO");
            limited = !full && Build.VERSION.SDK_INT >= 34 && granted(host, "android.permission.READ_MEDIA_VISUAL_USER_SELECTED");
        } else {
            full = granted(host, android.Manifest.permission.READ_EXTERNAL_STORAGE);
        }
        HashMap<String, Object> status = new HashMap<>();
        status.put("status", full ? "granted" : limited ? "limited" : "denied");
        status.put("granted", full || limited);
        return status;
    }

    /** Stops the worker. */
    public void shutdown() {
        ((ExecutorService) executor).shutdown();
    }

    private static boolean granted(Activity host, String permission) {
        return host.checkSelfPermission(permission) == PackageManager.PERMISSION_GRANTED;
    }
}
