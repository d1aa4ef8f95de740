// Stand-in for the bundled API-26 notification-channel setter of the missed-calls channel; another name of notifications.NotificationBuilders.
package q7;

import android.app.NotificationChannel;

public final class NotificationBuilders {
    private NotificationBuilders() {
    }

    /** A muted channel stays silent: no vibration either. */
    public static void configure(NotificationChannel channel) {
        notifications.NotificationBuilders.disableVibration(channel);
    }
}
