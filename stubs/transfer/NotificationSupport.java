// Stand-in for the bundled API-26 notification helpers, written from its callers here.
package transfer;

import android.app.Notification;
import android.app.NotificationChannel;
import android.content.Context;

public final class NotificationSupport {
    private NotificationSupport() {
    }

    public static Notification.Builder createNotificationBuilder(Context context, String channelId) {
        return new Notification.Builder(context, channelId);
    }

    /** Takes effect only before the channel is registered. */
    public static void muteChannel(NotificationChannel channel) {
        channel.setSound(null, null);
    }
}
