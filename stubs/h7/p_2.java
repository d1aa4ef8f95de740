// Stand-in for WorkManager's WorkForegroundUpdater task: shows the work's foreground notification.
package h7;

import android.app.NotificationManager;
import android.content.Context;
import androidx.work.ForegroundInfo;
import java.util.UUID;
import kotlin.jvm.functions.Function0;

public class p_2 implements Function0<Object> {
    public final q_2 updater;
    public final UUID id;
    public final ForegroundInfo foregroundInfo;
    public final Context context;
    public final int kind;

    public p_2(q_2 updater, UUID id, ForegroundInfo foregroundInfo, Context context, int kind) {
        this.updater = updater;
        this.id = id;
        this.foregroundInfo = foregroundInfo;
        this.context = context;
        this.kind = kind;
    }

    /** Posts the notification the work runs under; no result. */
    @Override
    public Object invoke() {
        // This stub only posts the notification and ignores updater, id and kind; WorkManager
        // hands the work to its foreground service instead.
        NotificationManager manager = context.getSystemService(NotificationManager.class);
        manager.notify(foregroundInfo.getNotificationId(), foregroundInfo.getNotification());
        return null;
    }
}
