// Stand-in for the bundled API-29 foreground-service helper of the call service, written from its callers here.
package service;

import android.app.Notification;
import android.app.Service;

public final class ForegroundServices {
    public static final int NOTIFICATION_ID = 9438;

    private ForegroundServices() {
    }

    public static void startForeground(Service service, Notification notification, int serviceType) {
        service.startForeground(NOTIFICATION_ID, notification, serviceType);
    }
}
