// Stand-in for AndroidX core's NotificationCompat.Builder, written from its callers here.
package compat;

import android.app.Notification;
import android.app.PendingIntent;
import android.content.Context;
import android.os.Build;

/** Collects a notification's parts in public fields and builds it for the channel. */
public class NotificationBuilder {
    public static final int MAX_CHARSEQUENCE_LENGTH = 5 * 1024;
    public final Context context;
    public final String channelId;
    /** Holds the icon, flags and other settings applied directly. */
    public final Notification notification = new Notification();
    public CharSequence title;
    public CharSequence text;
    public PendingIntent contentIntent;
    public long timeoutMs;
    public String category;

    public NotificationBuilder(Context context, String channelId) {
        this.context = context;
        this.channelId = channelId;
        notification.when = System.currentTimeMillis();
    }

    /** Cuts text to the longest length a notification keeps. */
    public static CharSequence limitLength(CharSequence text) {
        if (text != null && text.length() > MAX_CHARSEQUENCE_LENGTH) {
            return text.subSequence(0, MAX_CHARSEQUENCE_LENGTH);
        }
        return text;
    }

    public void setFlag(int mask, boolean value) {
        if (value) {
            notification.flags |= mask;
        } else {
            notification.flags &= ~mask;
        }
    }

    public Notification build() {
        Notification.Builder builder = Build.VERSION.SDK_INT >= 26
                ? new Notification.Builder(context, channelId) : new Notification.Builder(context);
        // Only these settings and the flags reach the built notification; sound, vibration and
        // other fields set on notification are dropped here, where NotificationCompat.Builder
        // carries them over.
        builder.setSmallIcon(notification.icon).setWhen(notification.when)
                .setContentTitle(title).setContentText(text).setContentIntent(contentIntent)
                .setCategory(category)
                .setAutoCancel((notification.flags & Notification.FLAG_AUTO_CANCEL) != 0)
                .setOngoing((notification.flags & Notification.FLAG_ONGOING_EVENT) != 0)
                .setOnlyAlertOnce((notification.flags & Notification.FLAG_ONLY_ALERT_ONCE) != 0);
        if (timeoutMs > 0 && Build.VERSION.SDK_INT >= 26) {
            builder.setTimeoutAfter(timeoutMs);
        }
        Notification built = builder.build();
        built.flags |= notification.flags;
        return built;
    }
}
