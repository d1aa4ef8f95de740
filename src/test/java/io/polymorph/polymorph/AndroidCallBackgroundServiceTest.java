/*
 * Starts AndroidCallBackgroundService with an empty intent and checks that a single start command
 * makes it stop itself and return START_NOT_STICKY, so Android will not recreate it after killing
 * its process.
 */
package io.polymorph.polymorph;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Service;
import android.content.Intent;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ServiceController;
import org.robolectric.Shadows;

@RunWith(RobolectricTestRunner.class)
public class AndroidCallBackgroundServiceTest {

    @Test
    public void startStopsItselfAndIsNotRestarted() {
        ServiceController<AndroidCallBackgroundService> controller =
                Robolectric.buildService(AndroidCallBackgroundService.class, new Intent()).create();
        AndroidCallBackgroundService service = controller.get();

        // Flags 0 and start id 1 model a first, ordinary delivery of the start intent.
        int mode = service.onStartCommand(new Intent(), 0, 1);

        assertEquals(Service.START_NOT_STICKY, mode);
        assertTrue(Shadows.shadowOf(service).isStoppedBySelf());
    }
}
