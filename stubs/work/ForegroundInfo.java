// Stand-in for WorkManager's ForegroundInfo under a second name, written from its callers here.
package work;

import android.app.Notification;

/**
 * The notification a worker shows while it runs in the foreground. It should extend
 * androidx.work.ForegroundInfo, which is final for now; asForegroundInfo hands on to it.
 */
public class ForegroundInfo {
    public final int notificationId;
    public final Notification notification;
    public final int foregroundServiceType;

    public ForegroundInfo(int notificationId, Notification notification, int foregroundServiceType) {
        this.notificationId = notificationId;
        this.notification = notification;
        this.foregroundServiceType = foregroundServiceType;
    }

    public androidx.work.ForegroundInfo asForegroundInfo() {
        return new androidx.work.ForegroundInfo(notificationId, notification, foregroundServiceType);
    }
}
