// Stand-in for the bundled API-26 notification-channel setters, written from its callers here.
package channels;

import android.app.NotificationChannel;

/** Settings for the upload and quiet-hours channels. */
public final class ChannelOptions {
    private ChannelOptions() {
    }

    /** Upload progress: no badge, no vibration. */
    public static void configureUpload(NotificationChannel channel) {
        channel.setShowBadge(false);
        channel.enableVibration(false);
    }

    /** Quiet hours: no vibration and no lights. */
    public static void configureQuiet(NotificationChannel channel) {
        channel.enableVibration(false);
        channel.enableLights(false);
    }
}
