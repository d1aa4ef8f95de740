// Stand-in for the notification delegate helpers bundled with Firebase messaging, written from its callers here.
package io.flutter.plugin.platform;

import android.app.NotificationManager;

/** Hands the app's notifications to Play services as delegate, or takes them back. */
public final class g {
    public static final String DELEGATE = "com.google.android.gms";

    private g() {
    }

    public static void p(NotificationManager manager) {
        manager.setNotificationDelegate(DELEGATE);
    }

    public static void z(NotificationManager manager) {
        manager.setNotificationDelegate(null);
    }
}
