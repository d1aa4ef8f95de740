/*
 * Checks the external share channel: a text sent with ACTION_SEND to a running MainActivity is
 * pushed to a Dart-side handler, staged, listed, then consumed once. Consumption happens either by
 * cancelling, or by accepting the share for a conversation and acknowledging that target. The
 * Dart-side handler is registered before the activity is built, so the push made while the intent
 * is handled is recorded. call sends one method and pumps the looper until the Reply is answered.
 * idle pumps for a fixed time, because the push carries no reply to wait on.
 */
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
        // Sleeps between idles, up to about 5 s, so an answer posted to the main looper later
        // still arrives.
        for (int i = 0; i < 250 && reply.kind == null; i++) {
            Thread.sleep(20);
            ShadowLooper.idleMainLooper();
        }
        return reply;
    }

    /**
     * Fifty rounds of 20 ms, about 1 s, used after newIntent because the push to Dart has no reply
     * to poll.
     */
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
        // newIntent hands the share to the activity that is already set up, as a share into a
        // running app.
        controller.newIntent(new Intent(Intent.ACTION_SEND).setType("text/plain").putExtra(Intent.EXTRA_TEXT, "shared hello"));
        idle();
        assertEquals(1, received.size());
        assertEquals("shared hello", received.get(0).get("text"));
        // The id that comes with the push is the key that listStagedShares and consumeAndroidShare
        // use.
        String id = (String) received.get(0).get("id");

        List<?> staged = (List<?>) call("listStagedShares", null).value;
        assertEquals(id, ((Map<?, ?>) staged.get(0)).get("id"));

        Map<String, Object> consume = new HashMap<>();
        consume.put("id", id);
        consume.put("cancel", false);
        // A conversation share that no conversation has accepted stays staged unless cancelled.
        assertEquals(false, call("consumeAndroidShare", consume).value);
        // The refused consume leaves the id out of rememberedShareIds.
        assertFalse(activity.rememberedShareIds.contains(id));
        consume.put("cancel", true);
        assertEquals(true, call("consumeAndroidShare", consume).value);
        // A cancelled consume remembers the id, drops lastShare, and replaces the intent's SEND
        // action, so the same share is not handled again.
        assertTrue(activity.rememberedShareIds.contains(id));
        assertNull(activity.lastShare);
        assertFalse(Intent.ACTION_SEND.equals(activity.getIntent().getAction()));
        assertEquals(Collections.emptyList(), call("listStagedShares", null).value);
    }

    /** Signs in on the channel, then shares a text, as a signed-in user does. */
    private static String signInAndShare(List<Map<?, ?>> received) throws Exception {
        MethodChannel.dartSide.put("polymorph/external_share", (c, r) -> received.add((Map<?, ?>) c.arguments));
        ActivityController<MainActivity> controller = Robolectric.buildActivity(MainActivity.class).setup();
        Map<String, Object> binding = new HashMap<>();
        binding.put("userId", "user-1");
        binding.put("deviceId", "device-1");
        // Binds user-1 on device-1 before sharing; acceptAndroidShare later compares its userId
        // with this binding.
        assertEquals("success", call("setAndroidShareBinding", binding).kind);
        controller.newIntent(new Intent(Intent.ACTION_SEND).setType("text/plain").putExtra(Intent.EXTRA_TEXT, "for a chat"));
        idle();
        return (String) received.get(0).get("id");
    }

    /**
     * Builds an accept request that sends the share to the conversation chat-1 on device-1 for the
     * given user.
     */
    private static Map<String, Object> accept(String id, String userId) {
        Map<String, Object> args = new HashMap<>();
        args.put("id", id);
        args.put("destination", "conversation");
        args.put("conversationIds", Collections.singletonList("chat-1"));
        args.put("userId", userId);
        args.put("deviceId", "device-1");
        return args;
    }

    @Test
    public void signedInShareIsAcceptedForAConversationConsumedAndNoLongerListed() throws Exception {
        String id = signInAndShare(new ArrayList<>());
        MainActivityStartTest.Reply accepted = call("acceptAndroidShare", accept(id, "user-1"));
        assertEquals("accepted", ((Map<?, ?>) accepted.value).get("queueState"));
        Map<String, Object> target = new HashMap<>();
        target.put("id", id);
        target.put("conversationId", "chat-1");
        // Acknowledging chat-1 as the target lets consume with cancel false succeed, where the
        // unaccepted share in the first test answered false.
        assertEquals("success", call("acknowledgeAndroidShareTarget", target).kind);
        target.put("cancel", false);
        assertEquals(true, call("consumeAndroidShare", target).value);
        assertEquals(Collections.emptyList(), call("listStagedShares", null).value);
    }

    @Test
    public void acceptForAnotherUserThanTheSignedInOneIsRefused() throws Exception {
        String id = signInAndShare(new ArrayList<>());
        MainActivityStartTest.Reply refused = call("acceptAndroidShare", accept(id, "user-2"));
        // A refused accept answers with an error and leaves the share staged, still exactly one
        // entry.
        assertEquals("error", refused.kind);
        assertEquals(1, ((List<?>) call("listStagedShares", null).value).size());
    }
}
