// Stand-in for AndroidX core's ServiceCompat as the transfer service uses it, written from its callers here.
package compat;

import android.app.Notification;
import android.app.Service;
import android.content.pm.ServiceInfo;

/** Enters the foreground for a data-sync transfer (API 29 and later). */
public final class ServiceCompat {
    public static final int NOTIFICATION_ID = 9437;

    private ServiceCompat() {
    }

    public static void startForeground(Service service, Notification notification) {
        // Fixed id; ServiceCompat takes one, and drops type before API 29.
        service.startForeground(NOTIFICATION_ID, notification, ServiceInfo.FOREGROUND_SERVICE_TYPE_DATA_SYNC);
    }
}
