// Stand-in for the bundled API-26 helpers of the call service's notification channel, written from its callers here.
package notify;

import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.content.Context;

/** The ongoing-call channel of the Android call service and builders posting to it. */
public final class NotificationBuilders {
    public static final String CHANNEL_ID = "polymorph_android_call";

    private NotificationBuilders() {
    }

    public static NotificationChannel findChannel(NotificationManager manager) {
        return manager.getNotificationChannel(CHANNEL_ID);
    }

    public static NotificationChannel newChannel() {
        return new NotificationChannel(CHANNEL_ID, "Ongoing calls", NotificationManager.IMPORTANCE_HIGH);
    }

    public static void prepareChannel(NotificationChannel channel) {
        channel.setDescription("Encrypted Polymorph calls in progress");
    }

    public static void finishChannel(NotificationChannel channel) {
        channel.setShowBadge(false);
    }

    public static Notification.Builder newBuilder(Context context) {
        return new Notification.Builder(context, CHANNEL_ID);
    }
}
