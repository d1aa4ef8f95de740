// Stand-in for AndroidX core's NotificationManagerCompat, written from its callers here.
package compat;

import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;

/** Posts notifications through the system notification manager. */
public class CallAvatarTask {
    public final Context context;
    public final NotificationManager manager;

    public CallAvatarTask(Context context) {
        this.context = context;
        this.manager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
    }

    public void notify(int id, Notification notification) {
        manager.notify(null, id, notification);
    }

    public void cancel(int id) {
        manager.cancel(null, id);
    }
}
