/*
 * Checks that a storage_excess data push becomes a tray notification only after POST_NOTIFICATIONS
 * is granted. deliver hands the intent to a freshly created messaging service, runs the main
 * looper for about a second, and returns every notification the shadow notification manager holds.
 */
package io.polymorph.polymorph;

import static org.junit.Assert.assertEquals;

import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;

import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;
import org.robolectric.shadows.ShadowLooper;

/** A push message delivered to the app's messaging service, as Firebase delivers it. */
@RunWith(RobolectricTestRunner.class)
public class PushMessageTest {
    private static List<Notification> deliver(Intent push) throws InterruptedException {
        Context context = RuntimeEnvironment.getApplication();
        Robolectric.buildService(AndroidFirebaseMessagingService.class).create().get().b(push);
        // A fixed 50 rounds of 20 ms sleep plus a looper idle, so a notification posted from
        // another thread has time to arrive.
        for (int i = 0; i < 50; i++) {
            Thread.sleep(20);
            ShadowLooper.idleMainLooper();
        }
        NotificationManager manager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
        return Shadows.shadowOf(manager).getAllNotifications();
    }

    private static Intent storageAlert() {
        return new Intent("com.google.android.c2dm.intent.RECEIVE")
                .putExtra("kind", "storage_excess").putExtra("title", "Storage full").putExtra("body", "Free some space");
    }

    @Test
    public void aStorageAlertPushShowsItsNotificationOnceNotificationsAreAllowed() throws Exception {
        // No activity of the app is in the foreground, so notifications are not suppressed.
        app.transfer.PushNotifier.suppressed = false;
        // Without the permission nothing is posted; after granting it, the same push shows one
        // notification titled from the push's title extra.
        assertEquals(0, deliver(storageAlert()).size());
        Shadows.shadowOf(RuntimeEnvironment.getApplication()).grantPermissions("android.permission.POST_NOTIFICATIONS");
        List<Notification> shown = deliver(storageAlert());
        assertEquals(1, shown.size());
        assertEquals("Storage full", shown.get(0).extras.getString(Notification.EXTRA_TITLE));
    }
}
