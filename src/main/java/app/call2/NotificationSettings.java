/*
 * Adds nothing to CallerDisplayFlags; the four flags go to its constructor in the order they are
 * received.
 */
package app.call2;

/** A contact's notification_settings object: enabled, sender name, sender avatar, message preview. */
public class NotificationSettings extends CallerDisplayFlags {
    public NotificationSettings(boolean enabled, boolean showSenderName, boolean showSenderAvatar, boolean showMessagePreview) {
        super(enabled, showSenderName, showSenderAvatar, showMessagePreview);
    }
}
