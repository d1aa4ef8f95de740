// Stand-in for the bundled API-26 notification-channel setter, written from its callers here.
package setup;

import android.app.NotificationChannel;

public final class ChannelConfigurer {
    private ChannelConfigurer() {
    }

    public static void configure(NotificationChannel channel) {
        channel.setDescription("Shown after Polymorph has been updated");
    }
}
