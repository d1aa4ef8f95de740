package io.polymorph.polymorph;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import app.call2.AccountOperation;
import app.call2.AccountOutcome;
import app.call2.AccountStep;
import app.call2.CallRegistry;
import app.call2.CallSession;
import callbacks.UnaryFunction;
import callbacks.ValueSupplier;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;

/** Calls v2 account operations: the work's outcome is applied on the main thread while its call is current. */
@RunWith(RobolectricTestRunner.class)
public class CallsV2EngineTest {
    /** The Dart reply of an account operation. */
    static final class Route implements channel.CallRoute {
        String code;
        Object value;
        Object details;

        public void success(Object result) {
            code = "success";
            value = result;
        }

        public void error(String errorCode, String message, Object errorDetails) {
            code = errorCode;
            value = message;
            details = errorDetails;
        }

        public void notImplemented() {
            code = "notImplemented";
        }
    }

    private CallSession call;
    private final List<Object> results = new ArrayList<>();
    private int done;

    @Before
    public void setUp() {
        call = new CallSession("c1", Collections.emptyMap(), new Object(), null, true);
        call.generation = 1L;
        CallRegistry.session = call;
    }

    @After
    public void tearDown() {
        CallRegistry.clearAll();
    }

    /** Runs work as an account operation of the call's generation 1, then lets the main thread apply it. */
    private Route run(ValueSupplier work, UnaryFunction transform) {
        Route route = new Route();
        new AccountOperation(null, null, false, () -> done++, call, 1L, route, results::add, work, transform).run();
        ShadowLooper.idleMainLooper();
        return route;
    }

    @Test
    public void accountWorkRepliesItsTransformedValueAndRunsDone() {
        Route route = run(() -> "bound", value -> value + " to c1");
        assertEquals("success", route.code);
        assertEquals("bound to c1", route.value);
        assertEquals(1, results.size());
        assertEquals(1, done);
    }

    @Test
    public void accountWorkIsSupersededOnceTheGenerationMovesOnOrTheCallCloses() {
        Route moved = run(() -> ++call.generation, null);
        assertEquals("call_account_failed", moved.code);
        assertEquals(Collections.singletonMap("reason", "superseded"), moved.details);
        call.generation = 1L;
        call.closing = true;
        assertEquals("call_account_failed", run(() -> "bound", null).code);
        assertTrue(results.isEmpty());
        assertEquals(2, done);
    }

    @Test
    public void failedAccountWorkRepliesCallFailed() {
        Route route = run(() -> {
            throw new IllegalStateException("No calls v2 account scope for this tag");
        }, null);
        assertEquals("call_failed", route.code);
        assertEquals("No calls v2 account scope for this tag", route.value);
        assertEquals(1, results.size());
    }

    @Test
    public void accountFollowUpRunsTheStepThroughItsContinuation() {
        AccountStep step = new AccountStep("record_key", "k1");
        Route route = run(() -> new AccountOutcome(step, s -> ((AccountStep) s).name + ":" + ((AccountStep) s).input), null);
        assertEquals("success", route.code);
        assertEquals("record_key:k1", route.value);
    }
}
