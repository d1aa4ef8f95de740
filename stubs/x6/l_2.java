// Stand-in for WorkManager's ForegroundInfo under a third name, written from its callers here.
package x6;

import android.app.Notification;

/** Notification id a, foreground service type b, notification c. */
public class l_2 extends work.ForegroundInfo {
    public final int a;
    public final int b;
    public final Notification c;

    public l_2(int notificationId, Notification notification, int foregroundServiceType) {
        super(notificationId, notification, foregroundServiceType);
        this.a = notificationId;
        this.b = foregroundServiceType;
        this.c = notification;
    }
}
