/*
 * Launches MainActivity before each test and sends method calls over the support channels it
 * registers. Each test checks which methods answer success and that any other method answers
 * notImplemented. Replies and event sinks are the recording types from MainActivityStartTest. The
 * main looper is idled after each send, so replies delivered on the main thread arrive before the
 * asserts.
 */
package io.polymorph.polymorph;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import io.flutter.plugin.common.EventChannel;
import io.flutter.plugin.common.MethodChannel;

import java.util.Collections;
import java.util.TimeZone;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLooper;

/** The call-support channels the start registers: foreground, time zone, call events, haptics. */
@RunWith(RobolectricTestRunner.class)
public class CallSupportChannelsTest {
    private ActivityController<MainActivity> controller;

    @Before
    public void launch() {
        controller = Robolectric.buildActivity(MainActivity.class).setup();
    }

    @After
    public void close() {
        controller.pause().stop().destroy();
    }

    private static MainActivityStartTest.Reply call(String channel, String method) {
        MainActivityStartTest.Reply reply = new MainActivityStartTest.Reply();
        // Every call carries the same one-entry argument map, whatever the method.
        MethodChannel.send(channel, method, Collections.singletonMap("kind", "tap"), reply);
        ShadowLooper.idleMainLooper();
        return reply;
    }

    @Test
    public void timeZoneAnswersTheTrimmedDefaultZone() {
        // The default zone is set explicitly so the answer does not depend on the machine running
        // the tests.
        TimeZone.setDefault(TimeZone.getTimeZone("Europe/Paris"));
        assertEquals("Europe/Paris", call("polymorph/time_zone", "currentZoneId").value);
        // Only currentZoneId is served on this channel.
        assertEquals("notImplemented", call("polymorph/time_zone", "zone").kind);
    }

    @Test
    public void callForegroundBeginsAndEnds() {
        assertEquals("success", call("polymorph/call_foreground", "begin").kind);
        assertEquals("success", call("polymorph/call_foreground", "end").kind);
        // begin and end are the only methods served; pause is not.
        assertEquals("notImplemented", call("polymorph/call_foreground", "pause").kind);
    }

    @Test
    public void callEventStreamTakesTheSink() {
        // Listening on polymorph/call_events stores the sink in CallEventBridge.eventSink.
        assertTrue(EventChannel.listen("polymorph/call_events", null, new MainActivityStartTest.Events()));
        assertTrue(app.transfer.CallEventBridge.eventSink != null);
    }

    @Test
    public void connectivityChecksAndStreamsTheActiveNetwork() {
        MainActivityStartTest.Reply check = call("polymorph/connectivity", "check");
        assertEquals("success", check.kind);
        MainActivityStartTest.Events events = new MainActivityStartTest.Events();
        assertTrue(EventChannel.listen("polymorph/connectivity_events", null, events));
        ShadowLooper.idleMainLooper();
        // Once listening, the stream emits the current network state immediately, and it equals
        // what check answered.
        assertEquals(Collections.singletonList(check.value), events.events);
        assertEquals("notImplemented", call("polymorph/connectivity", "ping").kind);
    }

    @Test
    public void hapticsRunsTheFeedbackAndServesNothingElse() {
        // Only vibrateFeedback is served; any other haptics method answers notImplemented.
        assertEquals("success", call("polymorph/haptics", "vibrateFeedback").kind);
        assertEquals("notImplemented", call("polymorph/haptics", "buzz").kind);
    }
}
