// Stand-in for WorkManager's ForegroundInfo: the notification a worker shows while it runs in the foreground.
package androidx.work;

import android.app.Notification;

public class ForegroundInfo {
    private final int notificationId;
    private final Notification notification;
    /**
     * This stub has no getForegroundServiceType, unlike WorkManager, so this field is kept but
     * never read.
     */
    private final int foregroundServiceType;

    public ForegroundInfo(int notificationId, Notification notification) {
        this(notificationId, notification, 0);
    }

    public ForegroundInfo(int notificationId, Notification notification, int foregroundServiceType) {
        this.notificationId = notificationId;
        this.notification = notification;
        this.foregroundServiceType = foregroundServiceType;
    }

    public int getNotificationId() {
        return notificationId;
    }

    public Notification getNotification() {
        return notification;
    }
}
