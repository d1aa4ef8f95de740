// Stand-in for the bundled API-30 foreground-service helpers of the voice service, written from its callers here.
package services;

import android.app.Notification;
import android.app.Service;
import android.content.pm.ServiceInfo;

public final class ForegroundStarter {
    public static final int NOTIFICATION_ID = 1_347_245_618;

    private ForegroundStarter() {
    }

    /** Phone call type only (API 29). */
    public static void startForegroundApi29(Service service, Notification notification) {
        startWithTypes(service, notification, ServiceInfo.FOREGROUND_SERVICE_TYPE_PHONE_CALL);
    }

    /** Phone call and microphone types. */
    public static void startForegroundApi30(Service service, Notification notification) {
        startWithTypes(service, notification,
                ServiceInfo.FOREGROUND_SERVICE_TYPE_PHONE_CALL | ServiceInfo.FOREGROUND_SERVICE_TYPE_MICROPHONE);
    }

    public static void startWithTypes(Service service, Notification notification, int types) {
        service.startForeground(NOTIFICATION_ID, notification, types);
    }
}
