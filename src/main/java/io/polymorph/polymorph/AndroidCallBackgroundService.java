/*
 * A service that does no work: each start request stops it for that start id without asking for a
 * restart, and binding returns null.
 */
package io.polymorph.polymorph;

import android.app.Service;
import android.content.Intent;
import android.os.IBinder;

public final class AndroidCallBackgroundService
        extends Service {

    @Override
    public final IBinder onBind(Intent intent) {
        return null;
    }

    @Override
    public final int onStartCommand(Intent intent, int flags, int startId) {
        stopSelfResult(startId);
        return Service.START_NOT_STICKY;
    }

    public static final int DEFAULT_FLAGS = 0;
}
