/*
 * Checks how SelfUpdateReplacedReceiver treats a timestamp stored under installing_at in the
 * polymorph_self_update preferences. A recent marker met by MY_PACKAGE_REPLACED yields
 * notification 24095 on the polymorph_updates channel, and the marker is removed. A marker that is
 * too old or in the future is removed with no notification, and any other action leaves it in
 * place. Each test writes the marker, calls onReceive directly with the application context and
 * reads the shadow notification manager.
 */
package io.polymorph.polymorph.selfupdate;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;

import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;
import org.robolectric.shadows.ShadowNotificationManager;

@RunWith(RobolectricTestRunner.class)
public class SelfUpdateReplacedReceiverTest {
    private final Context context = RuntimeEnvironment.getApplication();

    private SharedPreferences prefs() {
        return context.getSharedPreferences("polymorph_self_update", 0);
    }

    private final NotificationManager manager = context.getSystemService(NotificationManager.class);

    private ShadowNotificationManager notifications() {
        return Shadows.shadowOf(manager);
    }

    private void receive(String action) {
        new SelfUpdateReplacedReceiver().onReceive(context, new Intent(action));
    }

    @Test
    public void recentSelfUpdateMarkerPostsUpdatedNotificationAndIsConsumed() {
        // Sixty seconds ago lies inside the window the receiver accepts; the next test shows that
        // 31 minutes does not.
        prefs().edit().putLong("installing_at", System.currentTimeMillis() - 60_000L).commit();

        receive("android.intent.action.MY_PACKAGE_REPLACED");

        Notification n = notifications().getNotification(24095);
        assertNotNull(n);
        assertEquals("polymorph_updates", n.getChannelId());
        assertNotNull(manager.getNotificationChannel("polymorph_updates"));
        assertFalse(prefs().contains("installing_at"));

        // The marker is single-shot: a later replace is not claimed.
        manager.cancelAll();
        receive("android.intent.action.MY_PACKAGE_REPLACED");
        assertEquals(0, notifications().size());
    }

    @Test
    public void staleOrFutureMarkerIsConsumedSilently() {
        long now = System.currentTimeMillis();
        // 31 minutes in the past and one minute ahead test the window from both sides, rewriting
        // the same key each time.
        for (long marker : new long[] {now - 31 * 60_000L, now + 60_000L}) {
            prefs().edit().putLong("installing_at", marker).commit();
            receive("android.intent.action.MY_PACKAGE_REPLACED");
            assertEquals(0, notifications().size());
            assertFalse(prefs().contains("installing_at"));
        }
    }

    @Test
    public void otherActionsLeaveTheMarkerAlone() {
        prefs().edit().putLong("installing_at", System.currentTimeMillis()).commit();

        // PACKAGE_REPLACED is the broadcast about any package being replaced, not the app's own
        // MY_PACKAGE_REPLACED.
        receive("android.intent.action.PACKAGE_REPLACED");

        assertEquals(0, notifications().size());
        assertEquals(true, prefs().contains("installing_at"));
    }
}
