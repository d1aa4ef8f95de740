// Stand-in for AndroidX core's NotificationManagerCompat, written from its callers here.
package notifycompat;

import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;

public final class NotificationPoster {
    public final Context context;

    public NotificationPoster(Context context) {
        this.context = context;
    }

    public void notify(int id, Notification notification) {
        ((NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE)).notify(id, notification);
    }
}
