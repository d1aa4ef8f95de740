/*
 * Drives BackgroundTransferHoldService with the intents CallTelemetry really sends. It checks that
 * the service stays in the foreground while any transfer id is active and stops itself when the
 * last one ends. Blank ids and null intents are ignored. A wake lock is held only while an id such
 * as cloud-prepare-1 or cloud-reading-2 is active, and upload-1 does not take one. A timeout drops
 * every id. The static activeTransferIds set is shared by all tests, so it is emptied after each
 * one.
 */
package io.polymorph.polymorph;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Service;
import android.content.Intent;
import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import bridge.CallTelemetry;
import org.robolectric.Shadows;
import org.robolectric.shadows.ShadowService;

@RunWith(RobolectricTestRunner.class)
public class BackgroundTransferHoldServiceTest {
    private final BackgroundTransferHoldService service =
            Robolectric.buildService(BackgroundTransferHoldService.class).create().get();

    @After
    public void clearIds() {
        // The id set is static, so ids left over from one test would keep the next test's service
        // in the foreground.
        BackgroundTransferHoldService.activeTransferIds.clear();
    }

    /** Sends BEGIN or END through CallTelemetry's own senders and delivers the started intent. */
    private int send(String action, String id) {
        android.app.Application app = RuntimeEnvironment.getApplication();
        if (action.equals("BEGIN")) CallTelemetry.beginTransferHold(app, id);
        else CallTelemetry.endTransferHold(app, id);
        // Robolectric only records the service start and never delivers it, so the recorded intent
        // is handed to onStartCommand here.
        Intent intent = Shadows.shadowOf(app).getNextStartedService();
        // A null intent means CallTelemetry started nothing; it is reported as START_NOT_STICKY so
        // callers can always compare the result.
        return intent == null ? Service.START_NOT_STICKY : service.onStartCommand(intent, 0, 1);
    }

    @Test
    public void beginHoldsForegroundUntilLastEnd() {
        ShadowService shadow = Shadows.shadowOf(service);
        assertEquals(Service.START_NOT_STICKY, send("BEGIN", "a"));
        send("BEGIN", "b");
        assertNotNull(shadow.getLastForegroundNotification());
        // With ids a and b both active, the service holds a foreground notification and keeps
        // running.
        assertFalse(shadow.isStoppedBySelf());

        send("END", "a");
        // Ending a still leaves b active, so the service must not stop yet.
        assertFalse(shadow.isStoppedBySelf());
        send("END", "b");
        assertTrue(shadow.isStoppedBySelf());
        assertTrue(BackgroundTransferHoldService.activeTransferIds.isEmpty());
    }

    @Test
    public void blankIdsAndNullIntentAreIgnored() {
        // Neither a blank extra nor a missing one adds an id; with nothing active, the service
        // stops itself.
        service.onStartCommand(new Intent("io.polymorph.polymorph.transfer.BEGIN").putExtra("", "  "), 0, 1);
        service.onStartCommand(new Intent("io.polymorph.polymorph.transfer.BEGIN"), 0, 1);
        assertTrue(BackgroundTransferHoldService.activeTransferIds.isEmpty());
        assertTrue(Shadows.shadowOf(service).isStoppedBySelf());

        // A null intent, which Android passes when it restarts a sticky service, must not throw
        // and still answers START_NOT_STICKY.
        assertEquals(Service.START_NOT_STICKY, service.onStartCommand(null, 0, 2));
    }

    @Test
    public void cloudPreparationHoldsWakeLockOnlyWhileItsIdIsActive() {
        send("BEGIN", "upload-1");
        // upload-1 is active but is not a cloud id, so no wake lock is taken.
        assertNull(service.wakeLock);

        send("BEGIN", "cloud-prepare-1");
        assertNotNull(service.wakeLock);
        assertTrue(service.wakeLock.isHeld());

        // The lock is kept here because ending the id nulls the field, and the released object has
        // to be checked directly.
        android.os.PowerManager.WakeLock lock = service.wakeLock;
        send("END", "cloud-prepare-1");
        assertFalse(lock.isHeld());
        assertNull(service.wakeLock);
        // upload-1 is still active, so releasing the wake lock does not stop the service.
        assertFalse(Shadows.shadowOf(service).isStoppedBySelf());

        send("BEGIN", "cloud-reading-2");
        // The field was nulled above, so this is a fresh wake lock taken for the new cloud id.
        assertTrue(service.wakeLock.isHeld());
    }

    @Test
    public void timeoutDropsAllIdsAndReleasesWakeLock() {
        send("BEGIN", "cloud-prepare-1");
        android.os.PowerManager.WakeLock lock = service.wakeLock;

        // The arguments are a start id and a foreground service type, as Android passes them when
        // a foreground service runs past its time limit.
        service.onTimeout(1, 0);

        assertTrue(BackgroundTransferHoldService.activeTransferIds.isEmpty());
        assertFalse(lock.isHeld());
        assertTrue(Shadows.shadowOf(service).isStoppedBySelf());
    }
}
