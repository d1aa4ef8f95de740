/*
 * Exercises push handling end to end: a messaging service created by Robolectric receives raw FCM
 * intents, and the tests observe where each lands, whether in a WorkManager wake worker, a tray
 * notification or the push event channels of a running MainActivity. Each test installs
 * DeviceKeyStore, grants POST_NOTIFICATIONS, clears the cached launch payload and launches the
 * activity; pausing it or leaving it resumed decides whether a message goes to the tray or to the
 * in-app stream. Method calls go through call, which polls the looper, and events are collected
 * through listen; close ends the activity's lifecycle after each test.
 */
package io.polymorph.polymorph;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;

import io.flutter.plugin.common.EventChannel;
import io.flutter.plugin.common.MethodChannel;

import java.time.Instant;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;

import org.json.JSONObject;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLooper;

import app.transfer.PushNotifier;
import scheduling.WorkManager;

/** Push: the messaging service's routing, the push channels the start registers, a tapped notification. */
@RunWith(RobolectricTestRunner.class)
public class PushChannelsTest {
    private final Context context = RuntimeEnvironment.getApplication();
    private ActivityController<MainActivity> controller;

    @Before
    public void launch() {
        DeviceKeyStore.install();
        Shadows.shadowOf(RuntimeEnvironment.getApplication()).grantPermissions("android.permission.POST_NOTIFICATIONS");
        // This field is static and shared across tests; a payload left by an earlier tapped
        // notification would otherwise go to this test's first listener.
        PushNotifier.cachedLaunchPayload = null;
        controller = Robolectric.buildActivity(MainActivity.class).setup();
    }

    @After
    public void close() {
        // Pausing and stopping first makes the activity leave the foreground in order before it is
        // destroyed, so the next test starts from a fresh activity.
        controller.pause().stop().destroy();
    }

    /**
     * Runs the main looper every 10 ms until ms wall-clock milliseconds have passed, then once
     * more so work posted during the last sleep runs too; idle(300) gives background threads about
     * 300 ms to post back.
     */
    private static void idle(long ms) throws InterruptedException {
        for (long end = System.currentTimeMillis() + ms; System.currentTimeMillis() < end; Thread.sleep(10)) {
            ShadowLooper.idleMainLooper();
        }
        ShadowLooper.idleMainLooper();
    }

    private void deliver(Intent intent) throws InterruptedException {
        // A new service instance is created for each delivery and the intent goes straight to its
        // b; idle then lets the resulting work reach the main thread.
        Robolectric.buildService(AndroidFirebaseMessagingService.class).create().get().b(intent);
        idle(300);
    }

    /**
     * A data push of kind message with conversation and message ids, a title and a body; the tray
     * notification made from it carries the message id in its extras.
     */
    private static Intent message(String conversationId, String messageId) {
        return new Intent("com.google.android.c2dm.intent.RECEIVE").putExtra("kind", "message")
                .putExtra("conversation_id", conversationId).putExtra("message_id", messageId)
                .putExtra("title", "Ann").putExtra("body", "hi");
    }

    private List<Notification> shown() {
        NotificationManager manager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
        return Shadows.shadowOf(manager).getAllNotifications();
    }

    /**
     * Polls up to 100 times with idle(20), at least about 2 s, and returns the reply even if none
     * came.
     */
    private static MainActivityStartTest.Reply call(String method, Object arguments) throws InterruptedException {
        MainActivityStartTest.Reply reply = new MainActivityStartTest.Reply();
        MethodChannel.send("polymorph/push", method, arguments, reply);
        for (int i = 0; i < 100 && reply.kind == null; i++) {
            idle(20);
        }
        return reply;
    }

    /**
     * listen passes null arguments and fails at once if the channel has no handler, which means
     * MainActivity's start did not register it.
     */
    private static MainActivityStartTest.Events listen(String channel) {
        MainActivityStartTest.Events events = new MainActivityStartTest.Events();
        assertTrue(EventChannel.listen(channel, null, events));
        return events;
    }

    @Test
    public void theServiceSendsACallsV2PushToTheWakeWorkerAndOtherDataToTheNotifier() throws Exception {
        // Pausing takes the activity out of the foreground, so pushes are shown in the tray, not
        // sent to the in-app stream.
        controller.pause();
        String callId = UUID.randomUUID().toString();
        // A version 2 hint with a fresh call id and an expiry 30 s ahead, still valid when
        // handled, unlike the past expiry in anExpiredCallWakeHintEnqueuesNoWorker.
        String hint = new JSONObject().put("v", 2).put("call_id", callId)
                .put("expires_at", Instant.now().plusSeconds(30).toString()).toString();
        deliver(new Intent("com.google.android.c2dm.intent.RECEIVE").putExtra("calls_v2", hint)
                .putExtra("google.delivered_priority", "high"));
        WorkManager work = WorkManager.getInstance(context);
        // The wake is queued as unique work named after the call id; its first work id is polled
        // up to 500 times, about 10 s, until finished.
        String id = work.uniqueWork.get("polymorph-calls-v2-wake-" + callId).get(0);
        for (int i = 0; i < 500 && !WorkManager.isFinished(work.getState(id)); i++) {
            idle(20);
        }
        // The worker must end in state 3, and the wake path must post no notification.
        assertEquals(3, work.getState(id));
        assertEquals(0, shown().size());
        // The wake is written to the call event journal.
        for (int i = 0; i < 100 && !journaled("call_wake_received"); i++) idle(20);
        assertTrue(journaled("call_wake_received"));

        // A normal message push with the activity still paused then posts exactly one
        // notification.
        deliver(message("c1", "m1"));
        assertEquals(1, shown().size());
        assertEquals("m1", shown().get(0).extras.getString("polymorph_message_id"));
    }

    @Test
    public void aNewTokenReachesThePushStatusAndUpdateFcmTokenAnswersIt() throws Exception {
        MainActivityStartTest.Events status = listen("polymorph/push_status");
        // The token arrives with spaces around it; the first push_status event carries it trimmed
        // and marks remote notifications as registered.
        deliver(new Intent(com.google.firebase.messaging.FirebaseMessagingService.ACTION_NEW_TOKEN).putExtra("token", " t1 "));
        assertEquals("t1", ((Map) status.events.get(0)).get("deviceToken"));
        assertEquals(true, ((Map) status.events.get(0)).get("registeredForRemoteNotifications"));

        // updateFcmToken answers the stored token and adds a second status event; register is not
        // handled on this channel.
        MainActivityStartTest.Reply reply = call("updateFcmToken", null);
        assertEquals("t1", ((Map) reply.value).get("deviceToken"));
        assertEquals(2, status.events.size());
        assertEquals("notImplemented", call("register", null).kind);
    }

    @Test
    public void showFromMethodCallShowsAndCancelByMessageIdsRemoves() throws Exception {
        controller.pause();
        Map<String, Object> show = new HashMap<>();
        show.put("conversationId", "c2");
        show.put("messageId", "m2");
        show.put("title", "Bob");
        // Posts a notification from fields Dart sends and answers true; repeating the same
        // messageId answers false and posts nothing new.
        assertEquals(true, call("showFromMethodCall", show).value);
        assertEquals("Bob", shown().get(0).extras.getString(Notification.EXTRA_TITLE));
        // The same message is not shown twice.
        assertEquals(false, call("showFromMethodCall", show).value);

        // The id is sent with spaces around it, so cancelling trims it before matching; the one
        // notification is removed.
        Map<String, Object> cancel = Collections.singletonMap("messageIds", Collections.singletonList(" m2 "));
        assertEquals("success", call("cancelNotificationsByMessageIds", cancel).kind);
        assertEquals(0, shown().size());
    }

    @Test
    public void aPushWhileTheAppIsInFrontGoesToTheNotificationStreamOnly() throws Exception {
        // The activity is left resumed in this test.
        MainActivityStartTest.Events notifications = listen("polymorph/push_notifications");
        deliver(message("c3", "m3"));
        Map<String, Object> expected = new HashMap<>();
        expected.put("kind", "message");
        expected.put("conversationId", "c3");
        expected.put("messageId", "m3");
        // The stream event holds only the kind and the two ids, no title or body, and the tray
        // stays empty.
        assertEquals(Collections.singletonList(expected), notifications.events);
        assertEquals(0, shown().size());
    }

    @Test
    public void aTappedNotificationOpensMainActivityAndTheLaunchStreamCarriesIt() throws Exception {
        controller.pause();
        deliver(message("c4", "m4"));
        // The notification's content intent targets MainActivity; handing that same intent to the
        // activity as a new intent makes push_launch emit the push's kind and ids.
        Intent tapped = Shadows.shadowOf(shown().get(0).contentIntent).getSavedIntent();
        assertEquals(MainActivity.class.getName(), tapped.getComponent().getClassName());

        MainActivityStartTest.Events launch = listen("polymorph/push_launch");
        controller.newIntent(tapped);
        Map<String, Object> expected = new HashMap<>();
        expected.put("kind", "message");
        expected.put("conversationId", "c4");
        expected.put("messageId", "m4");
        assertEquals(Collections.singletonList(expected), launch.events);
    }

    @Test
    public void aLaunchBeforeAnyListenerIsHandedToTheFirstListen() {
        // Cancelling leaves push_launch without a listener, so the payload of the next launch has
        // to be held until someone listens.
        EventChannel.cancel("polymorph/push_launch", null);
        Intent tapped = new Intent(context, MainActivity.class).putExtra("polymorph_push_notification", true)
                .putExtra("kind", "storage_excess").putExtra("conversation_id", "");
        // A second activity is launched with the tapped intent and fully torn down before any
        // listen; its storage_excess payload, with an empty conversation, still reaches the first
        // listener.
        Robolectric.buildActivity(MainActivity.class, tapped).setup().pause().stop().destroy();
        MainActivityStartTest.Events launch = listen("polymorph/push_launch");
        assertEquals("storage_excess", ((Map) launch.events.get(0)).get("kind"));
        // A plain message without its conversation opens nothing.
        controller.newIntent(new Intent().putExtra("polymorph_push_notification", true).putExtra("kind", "message"));
        assertEquals(1, launch.events.size());
        // The held payload is cleared once it has gone to the listener, and the message without a
        // conversation did not store a new one.
        assertNull(PushNotifier.cachedLaunchPayload);
    }

    @Test
    public void anExpiredCallWakeHintEnqueuesNoWorker() throws Exception {
        String callId = UUID.randomUUID().toString();
        // An expiry in the past drops the hint, so no unique work is ever queued under that call's
        // name.
        String hint = new JSONObject().put("v", 2).put("call_id", callId).put("expires_at", "2020-01-01T00:00:00Z").toString();
        deliver(new Intent("com.google.android.c2dm.intent.RECEIVE").putExtra("calls_v2", hint));
        assertFalse(WorkManager.getInstance(context).uniqueWork.containsKey("polymorph-calls-v2-wake-" + callId));
    }

    /**
     * The event journal lives in shared preferences; only the presence of the label key is
     * checked, not its value.
     */
    private boolean journaled(String label) {
        return context.getSharedPreferences(journal.EventJournal.PREFS, 0).contains(label);
    }
}
