package io.polymorph.polymorph;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.content.Intent;

import io.flutter.plugin.common.MethodChannel;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLooper;

/** polymorph/external_share: a shared text reaches the Dart side and is consumed once. */
@RunWith(RobolectricTestRunner.class)
public class ExternalShareTest {
    @After
    public void tearDown() {
        MethodChannel.dartSide.clear();
    }

    private static MainActivityStartTest.Reply call(String method, Map<String, Object> args) throws InterruptedException {
        MainActivityStartTest.Reply reply = new MainActivityStartTest.Reply();
        MethodChannel.send("polymorph/external_share", method, args, reply);
        for (int i = 0; i < 250 && reply.kind == null; i++) {
            Thread.sleep(20);
            ShadowLooper.idleMainLooper();
        }
        return reply;
    }

    private static void idle() throws InterruptedException {
        for (int i = 0; i < 50; i++) {
            Thread.sleep(20);
            ShadowLooper.idleMainLooper();
        }
    }

    @Test
    public void sharedTextIsReceivedListedAndConsumedOnlyOnceCancelledOrAccepted() throws Exception {
        List<Map<?, ?>> received = new ArrayList<>();
        MethodChannel.dartSide.put("polymorph/external_share", (c, r) -> received.add((Map<?, ?>) c.arguments));
        ActivityController<MainActivity> controller = Robolectric.buildActivity(MainActivity.class).setup();
        MainActivity activity = controller.get();
        controller.newIntent(new Intent(Intent.ACTION_SEND).setType("text/plain").putExtra(Intent.EXTRA_TEXT, "shared hello"));
        idle();
        assertEquals(1, received.size());
        assertEquals("shared hello", received.get(0).get("text"));
        String id = (String) received.get(0).get("id");

        List<?> staged = (List<?>) call("listStagedShares", null).value;
        assertEquals(id, ((Map<?, ?>) staged.get(0)).get("id"));

        Map<String, Object> consume = new HashMap<>();
        consume.put("id", id);
        consume.put("cancel", false);
        // A conversation share that no conversation has accepted stays staged unless cancelled.
        assertEquals(false, call("consumeAndroidShare", consume).value);
        assertFalse(activity.rememberedShareIds.contains(id));
        consume.put("cancel", true);
        assertEquals(true, call("consumeAndroidShare", consume).value);
        assertTrue(activity.rememberedShareIds.contains(id));
        assertNull(activity.lastShare);
        assertFalse(Intent.ACTION_SEND.equals(activity.getIntent().getAction()));
        assertEquals(Collections.emptyList(), call("listStagedShares", null).value);
    }
}
