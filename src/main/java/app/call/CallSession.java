package app.call;

import android.app.NotificationManager;
import android.content.Context;

import java.util.UUID;

import kotlin.jvm.functions.Function0;

import work.ForegroundInfo;

/**
 * Kind 0 moves running work into the foreground: it shows the work's foreground notification,
 * and fails when the work is unknown or has already finished.
 */
public final class CallSession implements Function0<Object> {
    public final h7.q_2 updater;
    public final UUID id;
    public final ForegroundInfo foregroundInfo;
    public final Context context;
    public final int kind;

    public CallSession(h7.q_2 updater, UUID id, ForegroundInfo foregroundInfo, Context context, int kind) {
        this.updater = updater;
        this.id = id;
        this.foregroundInfo = foregroundInfo;
        this.context = context;
        this.kind = kind;
    }

    @Override
    public Object invoke() {
        if (kind != 0) {
            throw new IllegalStateException("Unknown foreground step " + kind);
        }
        g7.q_2 spec = updater.c.j(id.toString());
        // States coded from 0: 2 succeeded, 3 failed and 5 cancelled are finished.
        if (spec == null || spec.b == 2 || spec.b == 3 || spec.b == 5) {
            throw new IllegalStateException("Calls to setForegroundAsync() must complete before a ListenableWorker "
                    + "signals completion of work by returning an instance of Result.");
        }
        NotificationManager manager = context.getSystemService(NotificationManager.class);
        manager.notify(foregroundInfo.notificationId, foregroundInfo.notification);
        return null;
    }
}
