// Stand-in for the bundled API-26 notification-channel setters used by the call services.
package notifications;

import android.app.NotificationChannel;

public final class NotificationBuilders {
    private NotificationBuilders() {}

    public static void disableVibration(NotificationChannel channel) {
        channel.enableVibration(false);
    }

    /** A call-service channel: no badge, no vibration. */
    public static void applyDefaults(NotificationChannel channel) {
        channel.setShowBadge(false);
        channel.enableVibration(false);
    }
}
