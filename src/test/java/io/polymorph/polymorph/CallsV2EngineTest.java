/*
 * Runs calls-v2 account operations and CallRegistry worker steps against a CallSession registered
 * as the registry's session, with generation 1. An AccountOperation does its work and leaves the
 * outcome for the main thread. Idling the looper then applies that outcome to a Route, which
 * records the Dart reply. Work for a generation that has moved on, or for a closing call, is
 * answered as superseded. Registry steps run on CallRegistry.executor, so those tests drain it and
 * then the main looper. A shadow of CallV2Jni plays the native engine for the pause test.
 */
package io.polymorph.polymorph;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import app.call2.AccountOperation;
import app.call2.AccountOutcome;
import app.call2.AccountStep;
import app.call2.CallRegistry;
import app.call2.CallSession;
import app.call2.IncomingCall;
import app.call2.IncomingCallResultHandler;
import app.call2.NativeCall;
import app.call2.SignalingCallback;
import app.cloud.upload.AccountSettings;
import app.cloud.upload.CallConfig;
import callbacks.UnaryFunction;
import callbacks.ValueSupplier;
import io.polymorph.polymorph.callsv2.CallV2Jni;
import io.polymorph.polymorph.callsv2.CallV2PlatformCallback;

import java.nio.ByteBuffer;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.UUID;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowLooper;

/** Calls v2 account operations and the registry's worker steps: outcomes are applied on the main thread. */
@RunWith(RobolectricTestRunner.class)
public class CallsV2EngineTest {
    /** The Dart reply of an account operation. */
    static final class Route implements channel.CallRoute {
        /**
         * code holds success, the error code or notImplemented, depending on which reply method
         * the operation called.
         */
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
    /**
     * Counts calls to the operation's done hook, which runs even when the outcome is superseded.
     */
    private int done;

    @Before
    public void setUp() {
        call = new CallSession("c1", Collections.emptyMap(), new Object(), null, true);
        // Every operation that run builds claims generation 1, so moving this value makes that
        // operation stale.
        call.generation = 1L;
        CallRegistry.session = call;
    }

    @After
    public void tearDown() {
        // clearAll resets the registry's static state so the session does not reach the next test.
        CallRegistry.clearAll();
    }

    /** Runs work as an account operation of the call's generation 1, then lets the main thread apply it. */
    private Route run(ValueSupplier work, UnaryFunction transform) {
        Route route = new Route();
        // Calling run directly does the work on the test thread; the outcome reaches the route
        // only once the main looper is idled.
        new AccountOperation(null, null, false, () -> done++, call, 1L, route, results::add, work, transform).run();
        ShadowLooper.idleMainLooper();
        return route;
    }

    @Test
    public void accountWorkRepliesItsTransformedValueAndRunsDone() {
        // The work yields bound and the transform appends to it, so the route gets bound to c1,
        // results gets one entry and done runs once.
        Route route = run(() -> "bound", value -> value + " to c1");
        assertEquals("success", route.code);
        assertEquals("bound to c1", route.value);
        assertEquals(1, results.size());
        assertEquals(1, done);
    }

    @Test
    public void accountWorkIsSupersededOnceTheGenerationMovesOnOrTheCallCloses() {
        // The work itself bumps the generation to 2, so when the outcome is applied, the
        // operation's generation 1 is stale and it answers call_account_failed with reason
        // superseded.
        Route moved = run(() -> ++call.generation, null);
        assertEquals("call_account_failed", moved.code);
        assertEquals(Collections.singletonMap("reason", "superseded"), moved.details);
        call.generation = 1L;
        // Restoring generation 1 but marking the call as closing gives the same failure by the
        // other route.
        call.closing = true;
        assertEquals("call_account_failed", run(() -> "bound", null).code);
        // Superseded outcomes add nothing to results, yet done ran for both operations.
        assertTrue(results.isEmpty());
        assertEquals(2, done);
    }

    @Test
    public void failedAccountWorkRepliesCallFailed() {
        // Throwing work is answered call_failed with the exception's message, and unlike a
        // superseded outcome it still adds an entry to results.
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
        // When the work returns an AccountOutcome, its step goes through the outcome's
        // continuation and the result becomes the reply: name record_key and input k1 give
        // record_key:k1.
        Route route = run(() -> new AccountOutcome(step, s -> ((AccountStep) s).name + ":" + ((AccountStep) s).input), null);
        assertEquals("success", route.code);
        assertEquals("record_key:k1", route.value);
    }

    /** Lets the registry's worker finish what it was handed, then the main thread. */
    private static void drainRegistry() throws Exception {
        // Waits for an empty task on the registry executor, then idles the main looper so that
        // results posted back are applied.
        CallRegistry.executor.submit(() -> { }).get();
        ShadowLooper.idleMainLooper();
    }

    @Test
    public void dispositionRunsTheFinishWorkThenReleasesTheCallWithItsOutcome() throws Exception {
        IncomingCall target = new IncomingCall("t1", null);
        List<Object> answers = new ArrayList<>();
        // The answer sink records each value the finish work hands back.
        new SignalingCallback(0, call, target).invoke((UnaryFunction) answers::add);
        drainRegistry();
        assertTrue(target.released);
        assertTrue(call.closed);
        // Draining shows the target released, the call closed and a single true answer.
        assertEquals(Collections.singletonList(true), answers);
    }

    @Test
    public void dispatchRunsTheSeventhArgumentAndHandsItsFailureToTheFifth() throws Exception {
        IncomingCall target = new IncomingCall("t1", null);
        List<Object> answers = new ArrayList<>();
        // The work in seventh place throws store busy, and the result handler in fifth place
        // receives that failure.
        CallRegistry.dispatch(CallRegistry.INSTANCE, null, call, null, new IncomingCallResultHandler(target, call, (UnaryFunction) answers::add, 0), null,
                (ValueSupplier) () -> { throw new IllegalStateException("store busy"); }, 108);
        drainRegistry();
        assertFalse(target.released);
        // A failed dispatch answers false and leaves the target unreleased.
        assertEquals(Collections.singletonList(false), answers);
    }

    /** The native engine's account entry point: replies with the id in UTF-8 and a two-byte body. */
    @Implements(CallV2Jni.class)
    public static class AccountEngine {
        /**
         * The operation id the shadow writes into every reply; the test sets it before calling
         * pause.
         */
        static String replyId;

        @Implementation
        protected static int version() {
            // version and create answer fixed values so that NativeCall can set up its engine
            // without the native library.
            return 1;
        }

        @Implementation
        protected static long create(CallV2PlatformCallback callback, boolean allowDesktopUpdateOverride) {
            return 7L;
        }

        @Implementation
        protected static int account(long nativeContext, byte[] request, ByteBuffer input, ByteBuffer output) {
            // Writes through a duplicate so the caller's buffer position stays where it was: first
            // the id's UTF-8 bytes, then two body bytes. A UUID string is 36 ASCII characters, so
            // 36 plus 2 gives the 38 bytes returned as the reply length.
            output.duplicate().put(replyId.getBytes(StandardCharsets.UTF_8)).put(new byte[] {1, 2});
            return 38;
        }
    }

    @Test
    @Config(shadows = AccountEngine.class)
    public void pauseAcceptsTheAccountReplyCarryingItsOperationId() throws Exception {
        String operationId = UUID.randomUUID().toString();
        // A fresh random id on each run shows that pause matched this reply rather than a fixed
        // string.
        AccountEngine.replyId = operationId;
        // pause fails unless the reply's id decodes to the operation id.
        new NativeCall(null, false).pause(new CallConfig(new AccountSettings("i1", "s1", "u1", "d1"), new byte[32]), operationId, null);
    }
}
