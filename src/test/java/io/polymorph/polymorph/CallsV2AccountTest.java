package io.polymorph.polymorph;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.app.Application;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Intent;

import app.call2.ApiRequester;
import app.call2.CallAudioController;
import app.call2.CallManager;
import app.call2.DirectoryClient;

import io.flutter.plugin.common.MethodChannel;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Map;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowLooper;

/** polymorph/calls_v2_account: each method reaches the call manager member it is named after. */
@RunWith(RobolectricTestRunner.class)
public class CallsV2AccountTest {
    private Application app;
    private ActivityController<MainActivity> controller;

    @Before
    public void launch() {
        controller = Robolectric.buildActivity(MainActivity.class).setup();
        app = RuntimeEnvironment.getApplication();
    }

    @After
    public void tearDown() {
        controller.pause().stop().destroy();
        CallManager.activeCall = null;
        MethodChannel.dartSide.clear();
    }

    private static MainActivityStartTest.Reply call(String method, Map<String, Object> args) {
        MainActivityStartTest.Reply reply = new MainActivityStartTest.Reply();
        MethodChannel.send("polymorph/calls_v2_account", method, args, reply);
        ShadowLooper.idleMainLooper();
        return reply;
    }

    @Test
    public void canUseFullScreenIntentAnswersWhatTheNotificationManagerAllows() {
        NotificationManager manager = app.getSystemService(NotificationManager.class);
        assertEquals(manager.canUseFullScreenIntent(), call("canUseFullScreenIntent", null).value);
    }

    @Test
    public void openFullScreenSettingsOpensTheFullScreenIntentPage() {
        assertEquals(true, call("openFullScreenSettings", null).value);
        Intent started = Shadows.shadowOf(app).getNextStartedActivity();
        assertEquals("android.settings.MANAGE_APP_USE_FULL_SCREEN_INTENT", started.getAction());
        assertEquals("package:" + app.getPackageName(), started.getDataString());
    }

    @Test
    public void getNotificationCapabilitiesReportsMicrophoneAndDisabledNotifications() {
        Shadows.shadowOf(app).grantPermissions("android.permission.RECORD_AUDIO");
        Shadows.shadowOf(app.getSystemService(NotificationManager.class)).setNotificationsEnabled(false);
        Map<?, ?> capabilities = (Map<?, ?>) call("getNotificationCapabilities", null).value;
        assertEquals(true, capabilities.get("microphone"));
        assertEquals(false, capabilities.get("presentation"));
        assertEquals(false, capabilities.get("incomingAlert"));
    }

    @Test
    public void cancelCallNotificationClearsTheRingingNotificationWhenNoCallIsActive() {
        NotificationManager manager = app.getSystemService(NotificationManager.class);
        manager.notify(1347245619, new Notification());
        assertEquals("success", call("cancelCallNotification", null).kind);
        assertEquals(0, Shadows.shadowOf(manager).size());
    }

    /** A call whose session is another one's: begin and finish must not touch it (its policy is unset). */
    private static CallAudioController otherSessionsCall(Application app) {
        CallAudioController active = new CallAudioController(app, "audio", () -> true, false);
        CallManager.activeCall = active;
        return active;
    }

    @Test
    public void beginOfAnotherSessionLeavesTheActiveCallAlone() {
        CallAudioController active = otherSessionsCall(app);
        assertEquals("success", call("begin", Collections.singletonMap("eventId", "other-session")).kind);
        assertEquals(active, CallManager.activeCall);
        assertEquals("error", call("begin", Collections.singletonMap("eventId", active.sessionId)).kind);
    }

    @Test
    public void finishOfAnotherSessionLeavesTheActiveCallAlone() {
        CallAudioController active = otherSessionsCall(app);
        assertEquals("success", call("finish", Collections.singletonMap("eventId", "other-session")).kind);
        assertEquals(active, CallManager.activeCall);
        assertEquals("error", call("finish", Collections.singletonMap("eventId", active.sessionId)).kind);
    }

    @Test
    public void beginWithoutEventIdIsRefused() {
        MainActivityStartTest.Reply reply = call("begin", null);
        assertEquals("error", reply.kind);
        assertEquals("invalid_args", reply.value);
    }

    @Test
    @Config(shadows = CallComponentsTest.OwnTelecomAccounts.class)
    public void outgoingCallIsCreatedToldToDartAndEndedByItsOccurrence() {
        new CallComponentsTest().setUp();
        List<String> told = new ArrayList<>();
        MethodChannel.dartSide.put("polymorph/calls_v2_account", (c, r) -> told.add(c.method + " " + c.arguments));
        assertEquals("error", call("createCall", Collections.singletonMap("mediaMode", "chat")).kind);
        String occurrence = (String) call("createCall", Collections.singletonMap("mediaMode", "audio")).value;
        assertEquals(occurrence, CallManager.activeCall.sessionId);
        assertEquals(true, call("endCall", Collections.singletonMap("occurrence", occurrence)).value);
        assertTrue(CallManager.activeCall.getPolicy().ended);
        assertTrue(told.toString(), told.contains("call_ended {occurrence=" + occurrence + ", reason=USER}"));
        new CallComponentsTest().tearDown();
    }

    @Test
    @Config(shadows = CallComponentsTest.OwnTelecomAccounts.class)
    public void secondCallIsCreatedOnceTheHostReleasesTheEndedOne() {
        new CallComponentsTest().setUp();
        String first = (String) call("createCall", Collections.singletonMap("mediaMode", "audio")).value;
        assertEquals(true, call("endCall", Collections.singletonMap("occurrence", first)).value);
        StartScript.release();
        MainActivityStartTest.Reply second = call("createCall", Collections.singletonMap("mediaMode", "audio"));
        assertEquals("success", second.kind);
        assertEquals(second.value, CallManager.activeCall.sessionId);
        new CallComponentsTest().tearDown();
    }

    @Test
    public void unknownMethodIsNotImplemented() {
        MainActivityStartTest.Reply reply = call("acquireCall", null);
        assertEquals("notImplemented", reply.kind);
        assertNull(reply.value);
    }

    /** The devices list and the credential fetch run as a pair; a failure of either side is thrown as it is. */
    @Test
    public void directoryPairThrowsTheFailureOfEitherSide() {
        DirectoryClient directory = new DirectoryClient(new ApiRequester());
        IllegalStateException offline = new IllegalStateException("offline");
        for (boolean requestFails : new boolean[] {true, false}) {
            try {
                directory.runOnDirectoryThread(() -> {
                    if (requestFails) throw offline;
                    return "devices";
                }, () -> {
                    if (!requestFails) throw offline;
                    return "credential";
                });
                throw new AssertionError("the pair came back with a failure in it");
            } catch (IllegalStateException thrown) {
                assertSame(offline, thrown);
            }
        }
    }
}
