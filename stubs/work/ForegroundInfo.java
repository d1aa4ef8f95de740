// Stand-in for WorkManager's ForegroundInfo under a second name, written from its callers here.
package work;

import android.app.Notification;

/** The notification a worker shows while it runs in the foreground; one class with androidx.work.ForegroundInfo. */
public class ForegroundInfo extends androidx.work.ForegroundInfo {
    public final int notificationId;
    public final Notification notification;
    public final int foregroundServiceType;

    public ForegroundInfo(int notificationId, Notification notification, int foregroundServiceType) {
        super(notificationId, notification, foregroundServiceType);
        this.notificationId = notificationId;
        this.notification = notification;
        this.foregroundServiceType = foregroundServiceType;
    }
}
