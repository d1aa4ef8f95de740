// Stand-in for the bundled API-26 helpers of the app-update notification channel, written from its callers here.
package updater;

import android.app.NotificationChannel;
import android.app.NotificationManager;

public final class UpdateChannels {
    public static final String CHANNEL_ID = "polymorph_updates";

    private UpdateChannels() {
    }

    public static NotificationChannel find(NotificationManager manager) {
        return manager.getNotificationChannel(CHANNEL_ID);
    }

    public static NotificationChannel create() {
        return new NotificationChannel(CHANNEL_ID, "App updates", NotificationManager.IMPORTANCE_DEFAULT);
    }
}
