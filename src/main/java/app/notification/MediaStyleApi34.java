/*
 * Static helper that may set the remote playback chip on a media style, then returns the same
 * style for chaining.
 */
package app.notification;

import android.app.Notification;
import android.app.PendingIntent;

/** API-34 media-style setting: the remote playback chip, applied only when asked for. */
public final class MediaStyleApi34 {
    private MediaStyleApi34() {
    }

    public static Notification.MediaStyle configure(Notification.MediaStyle style, CharSequence deviceName, int iconResource,
            PendingIntent chipIntent, Boolean showRemotePlayback) {
        // Boolean.TRUE.equals treats a null flag as false, so null leaves the style unchanged.
        if (Boolean.TRUE.equals(showRemotePlayback)) {
            style.setRemotePlaybackInfo(deviceName, iconResource, chipIntent);
        }
        return style;
    }
}
