/*
 * Immutable value of four notification switches: whether notifications are on and whether they
 * show the sender's name, a message preview and the sender's avatar. Equality compares all four
 * flags, and toString labels the value AndroidNotificationPreviewSettings.
 */
package app.transfer;

public final class NotificationPreviewSettings {
    public final boolean notificationsEnabled;
    public final boolean showSenderName;
    public final boolean showMessagePreview;
    public final boolean showSenderAvatar;

    public NotificationPreviewSettings(boolean notificationsEnabled, boolean showSenderName,
            boolean showMessagePreview, boolean showSenderAvatar) {
        this.notificationsEnabled = notificationsEnabled;
        this.showSenderName = showSenderName;
        this.showMessagePreview = showMessagePreview;
        this.showSenderAvatar = showSenderAvatar;
    }

    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof NotificationPreviewSettings)) {
            return false;
        }
        NotificationPreviewSettings that = (NotificationPreviewSettings) obj;

        // Each flag is compared in turn; the first difference ends the check with false.
        if (notificationsEnabled != that.notificationsEnabled) {
            return false;
        }
        if (showSenderName != that.showSenderName) {
            return false;
        }
        if (showMessagePreview != that.showMessagePreview) {
            return false;
        }
        return showSenderAvatar == that.showSenderAvatar;
    }

    public final int hashCode() {
        int hashCode = Boolean.hashCode(notificationsEnabled);
        int j = io.flutter.view.g.j(hashCode * 31, 31, showSenderName);
        // Flags enter the hash in the order notificationsEnabled, showSenderName,
        // showMessagePreview, with showSenderAvatar's hash added last.
        return Boolean.hashCode(showSenderAvatar) + io.flutter.view.g.j(j, 31, showMessagePreview);
    }

    public final String toString() {
        return "AndroidNotificationPreviewSettings(notificationsEnabled=" + notificationsEnabled + ", showSenderName=" + showSenderName + ", showMessagePreview=" + showMessagePreview + ", showSenderAvatar=" + showSenderAvatar + ")";
    }
}
