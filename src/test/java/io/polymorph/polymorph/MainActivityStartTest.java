/*
 * Starts MainActivity and checks that configureFlutterEngine has wired each channel and plugin, by
 * sending a method call or opening an event stream and reading the answer. Reply and Events record
 * what a method call or a stream sent back; the other tests in this package use them too. call
 * idles the main looper for 500 ms and then polls for up to about 2 s more. The last test destroys
 * the activity and checks that its plugins stop answering.
 */
package io.polymorph.polymorph;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.FeatureInfo;
import android.content.res.Configuration;

import io.flutter.plugin.common.EventChannel;
import io.flutter.plugin.common.MethodChannel;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.Shadows;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLooper;

/** The start: MainActivity's configureFlutterEngine sets each channel and plugin going. */
@RunWith(RobolectricTestRunner.class)
public class MainActivityStartTest {
    private ActivityController<MainActivity> controller;
    private MainActivity activity;

    /** What one call answered: "success", "error" or "notImplemented", and the value or code. */
    static final class Reply implements MethodChannel.Result {
        /**
         * Stays null until an answer arrives; every call helper polls on it.
         */
        String kind;
        Object value;

        public void success(Object result) {
            kind = "success";
            value = result;
        }

        public void error(String code, String message, Object details) {
            kind = "error";
            // Only the error code is kept as the value; message and details are dropped, so tests
            // compare codes.
            value = code;
        }

        public void notImplemented() {
            // The value stays null, so tests check only kind here.
            kind = "notImplemented";
        }
    }

    /**
     * Records a stream's output: events and error codes go into one list in arrival order, and
     * ended marks endOfStream.
     */
    static final class Events implements EventChannel.EventSink {
        final List<Object> events = new ArrayList<>();
        boolean ended;

        public void success(Object event) {
            events.add(event);
        }

        public void error(String code, String message, Object details) {
            events.add(code);
        }

        public void endOfStream() {
            ended = true;
        }
    }

    @Before
    public void launch() {
        controller = Robolectric.buildActivity(MainActivity.class).setup();
        activity = controller.get();
    }

    @After
    public void tearDown() {
        MethodChannel.dartSide.clear();
    }

    private Reply call(String channel, String method, Map<String, Object> args) {
        Reply reply = new Reply();
        MethodChannel.send(channel, method, args, reply);
        // Idles 500 ms of posted work first, then up to 100 rounds of 20 ms while the reply is
        // unanswered.
        ShadowLooper.idleMainLooper(500, java.util.concurrent.TimeUnit.MILLISECONDS);
        for (int i = 0; i < 100 && reply.kind == null; i++) {
            try {
                Thread.sleep(20);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
            ShadowLooper.idleMainLooper();
        }
        return reply;
    }

    @Test
    public void calendarAccessIsDeniedUntilGranted() {
        assertEquals("denied", call("polymorph/calendar_event", "access", null).value);
        // Granting READ_CALENDAR to the application changes the answer without restarting the
        // activity.
        Shadows.shadowOf(activity.getApplication()).grantPermissions("android.permission.READ_CALENDAR");
        assertEquals("granted", call("polymorph/calendar_event", "access", null).value);
    }

    @Test
    public void accountKeyShareOpensChooserAndAnswersCancelledWhenItCloses() {
        Reply reply = new Reply();
        Map<String, Object> args = new HashMap<>();
        args.put("text", "account key");
        // Sent without waiting, because the answer comes only when the chooser's result returns.
        MethodChannel.send("polymorph/account_credentials", "shareText", args, reply);
        Intent chooser = Shadows.shadowOf(activity).getNextStartedActivityForResult().intent;
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        // Delivers a cancelled result with no data under request code 23063, which answers the
        // pending share with status cancelled.
        activity.onActivityResult(23063, Activity.RESULT_CANCELED, null);
        ShadowLooper.idleMainLooper(500, java.util.concurrent.TimeUnit.MILLISECONDS);
        assertEquals(Collections.singletonMap("status", "cancelled"), reply.value);
    }

    @Test
    public void orientationStreamEndsWhenOrientationCannotBeDetected() {
        Events events = new Events();
        // listen returns true once a handler is registered; the stream has already ended inside
        // listen because no orientation could be detected.
        assertTrue(EventChannel.listen("polymorph/device_orientation", null, events));
        assertTrue(events.ended);
    }

    @Test
    public void audioProximityEventsSendTheNearStateOnListen() {
        Events events = new Events();
        assertTrue(EventChannel.listen("polymorph/audio_proximity_events", null, events));
        // On listen, the stream sends one event at once: near false.
        assertEquals(Collections.singletonList(Collections.singletonMap("near", false)), events.events);
    }

    @Test
    public void noteEditorDebugLogsAndServesNothingElse() {
        Reply log = call("polymorph/note_editor_debug", "log", Collections.singletonMap("message", "m"));
        assertEquals("success", log.kind);
        // Only log is handled; any other method on this channel is not implemented.
        assertEquals("notImplemented", call("polymorph/note_editor_debug", "format", null).kind);
    }

    @Test
    public void pictureInPictureChangesReachTheDartSideOnVideoPip() {
        List<Object> sent = new ArrayList<>();
        // Records each push as the method name followed by the arguments' map text.
        MethodChannel.dartSide.put("polymorph/video_pip", (c, r) -> sent.add(c.method + " " + c.arguments));
        activity.onPictureInPictureModeChanged(true, new Configuration());
        assertEquals(Collections.singletonList("onPictureInPictureModeChanged {active=true}"), sent);
    }

    @Test
    public void pluginsAnswerOnTheirChannels() {
        assertEquals(false, call("polymorph/voice_note", "isRecording", null).value);
        // Each answer comes from a different plugin, which shows that every one of them was
        // attached at start.
        assertEquals(false, call("polymorph/media_video", "isSupported", Collections.singletonMap("id", 1)).value);
        assertEquals("cloud_upload_unavailable", call("polymorph/cloud_upload_account", "diskSpace", null).value);
        assertEquals("notImplemented", call("polymorph/calls_v2_account", "unknown", null).kind);
        Map<?, ?> probe = (Map<?, ?>) call("polymorph/self_update", "probe", null).value;
        assertEquals(activity.getPackageName(), probe.get("package"));
    }

    @Test
    public void deviceInfoReportsTheSdkAndFeatures() {
        FeatureInfo touch = new FeatureInfo();
        touch.name = "android.hardware.touchscreen";
        Shadows.shadowOf(activity.getPackageManager()).addSystemAvailableFeature(touch);
        Map<?, ?> info = (Map<?, ?>) call("dev.fluttercommunity.plus/device_info", "getDeviceInfo", null).value;
        // sdkInt must read 35, the level this Robolectric run reports.
        assertEquals(35, ((Map<?, ?>) info.get("version")).get("sdkInt"));
        // Only the feature added above is listed.
        assertEquals(Collections.singletonList("android.hardware.touchscreen"), info.get("systemFeatures"));
    }

    @Test
    public void cameraPigeonChannelsAnswerAndDestroyDetachesPlugins() {
        List<Object> answer = new ArrayList<>();
        // A Pigeon message is a list of arguments: an id, a prefix and a suffix here. The answer
        // is a list that holds the result at index 0.
        io.flutter.plugin.common.BasicMessageChannel.deliver(
                "dev.flutter.pigeon.camera_android_camerax.SystemServicesManager.getTempFilePath",
                java.util.Arrays.asList(1L, "capture", ".jpg"), answer::add);
        String path = (String) ((List<?>) answer.get(0)).get(0);
        assertTrue(path.startsWith(activity.getCacheDir().getPath()) && path.endsWith(".jpg"));
        // After destroy, the voice note channel answers notImplemented, which shows that
        // destroying the activity detaches the plugins' handlers.
        controller.pause().stop().destroy();
        assertEquals("notImplemented", call("polymorph/voice_note", "isRecording", null).kind);
    }
}
