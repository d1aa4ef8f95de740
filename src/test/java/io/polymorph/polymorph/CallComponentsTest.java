/*
 * Starts the calls-v2 components the way the system would, then checks that each one reaches the
 * call it belongs to. Most tests create an outgoing audio call through CallManager.createCall.
 * They then hand its recorded intents, or an occurrence extra holding its sessionId, to the
 * activity, voice service, control receiver and end receiver. Other tests cover the android-call
 * path through IncomingCallActivity, AndroidCallActionReceiver and AndroidCallForegroundService,
 * and the terminal worker that CallProtocol queues when a call ends. Call state lives in static
 * fields, so setUp and tearDown both reset it.
 */
package io.polymorph.polymorph;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.app.Application;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Intent;
import android.telecom.Connection;
import android.telecom.PhoneAccountHandle;
import android.telecom.TelecomManager;

import app.call2.CallAudioController;
import app.call2.CallManager;
import app.call2.CallProtocol;
import app.call2.CallRegistry;
import app.transfer.CallEventBridge;

import io.flutter.plugin.common.MethodChannel;
import io.polymorph.polymorph.callsv2.CallV2CallActivity;
import io.polymorph.polymorph.callsv2.CallV2ControlReceiver;
import io.polymorph.polymorph.callsv2.CallV2EndReceiver;
import io.polymorph.polymorph.callsv2.CallV2TerminalWorker;
import io.polymorph.polymorph.callsv2.CallV2VoiceService;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.UUID;
import java.util.concurrent.Future;
import java.util.concurrent.TimeUnit;

import androidx.work.ListenableWorker;
import androidx.work.WorkerParameters;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.android.controller.ServiceController;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadow.api.Shadow;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowTelecomManager;

/** The calls-v2 components as Android starts them: activities, services, receivers, worker. */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = CallComponentsTest.OwnTelecomAccounts.class)
public class CallComponentsTest {
    /** Robolectric's telecom lacks getOwnSelfManagedPhoneAccounts: the accounts this app registered. */
    @Implements(TelecomManager.class)
    public static class OwnTelecomAccounts extends ShadowTelecomManager {
        /**
         * Robolectric calls this in place of the framework method. It answers with every
         * self-managed account the shadow holds, which here are only the ones this app registered.
         */
        @Implementation
        protected List<PhoneAccountHandle> getOwnSelfManagedPhoneAccounts() {
            return getSelfManagedPhoneAccounts();
        }
    }

    private Application application;

    @Before
    public void setUp() {
        // tearDown runs first so that static call state left by an earlier test class is cleared
        // before this test begins.
        tearDown();
        application = RuntimeEnvironment.getApplication();
        // These grants let call creation, the telecom connection and notifications proceed.
        // ALLOW_ALL makes the shadow telecom manager accept the calls the app places.
        Shadows.shadowOf(application).grantPermissions("android.permission.RECORD_AUDIO",
                "android.permission.MANAGE_OWN_CALLS", "android.permission.POST_NOTIFICATIONS");
        ((ShadowTelecomManager) Shadow.extract(application.getSystemService(TelecomManager.class)))
                .setCallRequestMode(ShadowTelecomManager.CallRequestMode.ALLOW_ALL);
    }

    @After
    public void tearDown() {
        // The static call slots are nulled so that one test's call cannot make the next test look
        // busy.
        CallManager.activeCall = null;
        CallProtocol.pendingCallStart = null;
        // Calls that another test left in the foreground service's books would count as busy.
        AndroidCallForegroundService.pendingCallIds.clear();
        AndroidCallForegroundService.activeCalls.clear();
        // The audio route executor's holders and current holder are static too, and are reset for
        // the same reason.
        app.transfer.AudioRouteManager.callExecutor.holders.clear();
        app.transfer.AudioRouteManager.callExecutor.current = null;
    }

    /** An outgoing audio call, created as the app creates one. */
    private CallAudioController outgoingCall() {
        CallAudioController call = CallManager.createCall(application, false, () -> true, o -> null, o -> null,
                () -> true, false, null, "audio", null);
        // Idling runs the work createCall posted to the main thread, so the call is started by the
        // time this returns.
        ShadowLooper.idleMainLooper();
        return call;
    }

    /** The service start the app asked Android for, which Robolectric records. */
    private Intent startedService() {
        return Shadows.shadowOf(application).getNextStartedService();
    }

    private Intent occurrence(Class<?> component, CallAudioController call) {
        // Receivers look up their call by this occurrence extra, which must equal the call's
        // sessionId.
        return new Intent(application, component).putExtra("call_v2_occurrence", call.sessionId);
    }

    @Test
    public void outgoingCallReachesTheTelecomServiceAndTheCallScreen() {
        CallAudioController call = outgoingCall();
        // After idling, the policy shows the call as started and the telecom service holds it as
        // current, with the connection dialing as an outgoing call's does.
        assertTrue(call.getPolicy().started);
        assertTrue(call.telecomService.isCallCurrent(call));
        assertEquals(Connection.STATE_DIALING, call.telecomService.connection.getState());
        // The screen is launched with the same intent CallManager builds for it; setup carries the
        // activity through create, start and resume.
        CallV2CallActivity activity = Robolectric.buildActivity(CallV2CallActivity.class,
                CallManager.buildCallIntent(call, false)).setup().get();
        assertFalse(activity.isFinishing());
        assertEquals(call, activity.call);
    }

    @Test
    public void voiceServiceHoldsTheStartedCall() {
        CallAudioController call = outgoingCall();
        // createCall asked Android to start the voice service; replaying that intent lets
        // onStartCommand attach the service to the call.
        Intent intent = startedService();
        assertEquals(CallV2VoiceService.class.getName(), intent.getComponent().getClassName());
        CallV2VoiceService service = Robolectric.buildService(CallV2VoiceService.class, intent).create().startCommand(0, 1).get();
        assertEquals(service, call.voiceService);
        // Running the voice service also marks the call as answered in its policy.
        assertTrue(call.getPolicy().answered);
    }

    @Test
    public void controlReceiverMutesAndUnmutes() {
        CallAudioController call = outgoingCall();
        Intent mute = occurrence(CallV2ControlReceiver.class, call).putExtra("call_v2_control", "mute");
        new CallV2ControlReceiver().onReceive(application, mute);
        assertTrue(call.muteApplied);
        // The mute control toggles, so delivering it a second time unmutes the call.
        new CallV2ControlReceiver().onReceive(application, mute);
        assertFalse(call.muteApplied);
    }

    @Test
    public void endReceiverEndsTheCallAsTheUser() {
        CallAudioController call = outgoingCall();
        new CallV2EndReceiver().onReceive(application, occurrence(CallV2EndReceiver.class, call));
        assertTrue(call.getPolicy().ended);
        // After the end, the telecom service is either gone or no longer treats this call as
        // current.
        assertFalse(call.telecomService != null && call.telecomService.isCallCurrent(call));
    }

    @Test
    public void endReceiverOnAnUnknownOccurrenceOnlyClearsTheRingingNotification() {
        NotificationManager manager = application.getSystemService(NotificationManager.class);
        // A notification posted under the ringing notification's id; an end for an occurrence that
        // no call has must still remove it.
        manager.notify(1347245619, new Notification());
        // gone matches no call's sessionId.
        new CallV2EndReceiver().onReceive(application, new Intent().putExtra("call_v2_occurrence", "gone"));
        assertEquals(0, Shadows.shadowOf(manager).size());
    }

    /**
     * Marks an intent for the android-call path and fills in the kind, call id and conversation id
     * that the path reads.
     */
    private static Intent androidCall(Intent intent, String kind, String callId) {
        return intent.putExtra("polymorph_android_call", true).putExtra("kind", kind)
                .putExtra("call_id", callId).putExtra("conversation_id", "v1");
    }

    @Test
    public void incomingCallActivityShowsAnActiveCall() {
        // The sender label has spaces around it so the test can check that the activity trims
        // them.
        Intent intent = androidCall(new Intent(application, IncomingCallActivity.class), "active_call", "c2")
                .putExtra("call_kind", "video").putExtra("sender_label", " Ana ").putExtra("muted", true);
        IncomingCallActivity activity = Robolectric.buildActivity(IncomingCallActivity.class, intent).setup().get();
        assertFalse(activity.isFinishing());
        assertEquals("Ana", activity.senderLabel);
        assertTrue(activity.muted);
        // currentActivity holds the activity while it is showing.
        assertEquals(activity, IncomingCallActivity.currentActivity.get());
    }

    @Test
    public void actionReceiverEndsTheCallThroughTheBridge() {
        // An end_call action is recorded as terminated in CallEventBridge and forwarded as a
        // call.END service start carrying the same call id.
        new AndroidCallActionReceiver().onReceive(application, androidCall(new Intent(), "end_call", "c1"));
        assertTrue(CallEventBridge.isCallTerminated(application, "c1"));
        Intent end = startedService();
        assertEquals("io.polymorph.polymorph.call.END", end.getAction());
        assertEquals("c1", end.getStringExtra("call_id"));
    }

    @Test
    public void foregroundServiceBeginsEndsAndTellsDartItStopped() {
        // The main activity runs while the service lives and is torn down in finally, so later
        // tests start without it.
        ActivityController<MainActivity> main = Robolectric.buildActivity(MainActivity.class).setup();
        List<String> sent = new ArrayList<>();
        // A handler under dartSide records every method that native code sends on
        // polymorph/call_foreground.
        MethodChannel.dartSide.put("polymorph/call_foreground", (c, r) -> sent.add(c.method));
        try {
            Intent begin = new Intent(application, AndroidCallForegroundService.class).setAction("io.polymorph.polymorph.call.BEGIN")
                    .putExtra("call_id", "c1").putExtra("conversation_id", "v1").putExtra("display_name", "Ana")
                    .putExtra("call_transport", "v2").putExtra("avatar_path", "").putExtra("has_video", false);
            ServiceController<AndroidCallForegroundService> service = Robolectric.buildService(AndroidCallForegroundService.class, begin)
                    .create().startCommand(0, 1);
            // BEGIN books the call under its id and shows its display name as the notification
            // title.
            assertTrue(AndroidCallForegroundService.activeCalls.containsKey("c1"));
            assertEquals("Ana", Shadows.shadowOf(service.get()).getLastForegroundNotification().extras.getString("android.title"));
            // END with the same call id empties the books, so the service stops itself.
            service.withIntent(new Intent(begin).setAction("io.polymorph.polymorph.call.END")).startCommand(0, 2);
            assertTrue(Shadows.shadowOf(service.get()).isStoppedBySelf());
            service.destroy();
            // The stopped message goes through the main looper, so the looper is idled before the
            // test checks that it was the only message sent.
            ShadowLooper.idleMainLooper();
            assertEquals(Collections.singletonList("stopped"), sent);
        } finally {
            MethodChannel.dartSide.clear();
            main.pause().stop().destroy();
        }
    }

    @Test
    public void terminalWorkerQueuedAtACallsEndRetriesWhileNoAccountScopeHoldsItsRevision() throws Exception {
        // A random revision and call id keep the unique work name from colliding with other tests,
        // and they match no account scope.
        String revision = UUID.randomUUID().toString();
        String callId = UUID.randomUUID().toString();
        // Queues the terminal work the same way a call's end does.
        CallProtocol.scheduleCallEndWork(application, revision, callId);
        // The queued request is found by its unique name: polymorph-calls-v2-end- followed by the
        // call id.
        x6.t_2 request = y6.p_2.e(application).queued.get("polymorph-calls-v2-end-" + callId);
        work.Data input = new work.Data(((androidx.work.Data) request.b.e).values);
        // The worker is built from the queued request's input and run directly instead of through
        // the work scheduler.
        Future<ListenableWorker.Result> result = new CallV2TerminalWorker(application,
                new WorkerParameters(request.a, input, request.c, 0, null)).startWork();
        // startWork finishes on another thread. The loop gives it at most 500 rounds, each
        // sleeping 5 ms of real time, about 2.5 seconds in all, while idling the main looper so
        // posted work can run.
        for (int i = 0; i < 500 && !result.isDone(); i++) {
            ShadowLooper.idleMainLooper(10, TimeUnit.MILLISECONDS);
            Thread.sleep(5);
        }
        // No account scope holds the revision, so the worker asks to retry rather than fail, and
        // no call becomes active in the registry.
        assertTrue(result.get() instanceof ListenableWorker.Result.Retry);
        assertEquals(null, CallRegistry.activeCall);
    }
}
