/*
 * Static helpers that create the two high-importance message channels, look up three reaction
 * channels by id, and set the description, badge, vibration, lights or sound on a channel passed
 * in. Settings other than name and description take effect only when applied before the channel is
 * registered with NotificationManager, so callers configure a channel first and create it after.
 */
package builders;

import android.app.NotificationChannel;
import android.app.NotificationManager;

/** The app's message and reaction notification channels, and the settings applied to them. */
public final class NotificationBuilders {
    private NotificationBuilders() {}

    public static NotificationChannel createMessagesChannel() {
        // Channel ids are fixed strings. A different id registers a new channel and leaves the old
        // one in place with the user's settings.
        return new NotificationChannel("polymorph_messages_twinkle_v1", "Messages", NotificationManager.IMPORTANCE_HIGH);
    }

    public static NotificationChannel createSystemMessagesChannel() {
        return new NotificationChannel("polymorph_messages_system_v1", "Messages (system sound)", NotificationManager.IMPORTANCE_HIGH);
    }

    public static void applyMessageDescription(NotificationChannel channel) {
        channel.setDescription("Encrypted Polymorph message notifications");
    }

    /** The twinkle reactions channel, or null before it is created. */
    public static NotificationChannel getMessagesChannel(NotificationManager manager) {
        return manager.getNotificationChannel("polymorph_reactions_twinkle_v1");
    }

    public static NotificationChannel getSystemSoundChannel(NotificationManager manager) {
        return manager.getNotificationChannel("polymorph_reactions_system_v1");
    }

    public static NotificationChannel getReactionsChannel(NotificationManager manager) {
        return manager.getNotificationChannel("polymorph_reactions_silent_v1");
    }

    public static void applyMessageSettings(NotificationChannel channel) {
        // Sets the description used for reaction notifications, not message ones.
        channel.setDescription("Encrypted Polymorph reaction notifications");
    }

    public static void applyReactionSettings(NotificationChannel channel) {
        // Reaction description for the channel that plays the system sound.
        channel.setDescription("Encrypted Polymorph reaction notifications using the system sound");
    }

    public static void applyBadgePolicy(NotificationChannel channel) {
        channel.setShowBadge(true);
    }

    public static void applyVibrationPolicy(NotificationChannel channel) {
        // Vibration and lights are only ever turned off here; nothing in this type turns them on.
        channel.enableVibration(false);
    }

    public static void applyLightPolicy(NotificationChannel channel) {
        channel.enableLights(false);
    }

    /** Reactions do not add to the launcher badge. */
    public static void applyGroupSettings(NotificationChannel channel) {
        channel.setShowBadge(false);
    }

    /** The quiet transfers channel: no badge, sound or vibration. */
    public static void configure(NotificationChannel channel) {
        channel.setShowBadge(false);
        // A null sound and null attributes make the channel silent.
        channel.setSound(null, null);
        channel.enableVibration(false);
    }
}
