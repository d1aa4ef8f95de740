/*
 * Makes each session start wait for one shared opener. launch builds a SessionHandle and an
 * ErrorCode, then awaits the job held by opened; open passes its source to opened and returns
 * opened's boolean answer. Launch calls made before anything is opened stay suspended, and the
 * value awaited becomes the handle's session.
 */
package app.support.permission;

import kotlin.ResultKt;
import kotlin.coroutines.intrinsics.IntrinsicsKt;

/** Starts sessions once the opener is available: launch suspends until then. */
public final class SessionStarter {
    /** Where the starter's follow-up coroutines run. */
    public static final class Hub {
        public final kotlinx.coroutines.CoroutineScope scope;

        public Hub(kotlinx.coroutines.CoroutineScope scope) {
            this.scope = scope;
        }
    }

    /**
     * Holds the scope that follow-up coroutines run in; it is fixed at construction.
     */
    public final Hub hub;
    /** Completed with the opened session source. */
    public final yf.q_2 opened = new yf.q_2();

    public SessionStarter(kotlinx.coroutines.CoroutineScope scope) {
        this.hub = new Hub(scope);
    }

    public boolean open(Object source) {
        return opened.T(source);
    }

    /** Suspends until opened, then returns the handle of a session for request and callback. */
    public static Object launch(SessionStarter owner, Object request, Object callback, ef.c_2 completion) {
        LaunchContinuation continuation;
        // A LaunchContinuation whose state has the sign bit set is a resumption. Clearing the bit
        // restores state 1, so the await below is skipped and the stored value is used.
        if (completion instanceof LaunchContinuation && (((LaunchContinuation) completion).state & Integer.MIN_VALUE) != 0) {
            continuation = (LaunchContinuation) completion;
            continuation.state -= Integer.MIN_VALUE;
        } else {
            continuation = new LaunchContinuation(owner, completion);
        }
        // State 0 marks the first entry. The handle and error holder are made only here and are
        // kept in the continuation across the suspension.
        if (continuation.state == 0) {
            continuation.handle = new SessionHandle(request, callback);
            continuation.stateHolder = new ErrorCode();
            continuation.state = 1;
            Object value = ((kotlinx.coroutines.Deferred<?>) owner.opened.job).await((kotlin.coroutines.Continuation) continuation);
            // On suspension the marker goes back to the caller, and the method is entered again
            // later with state 1.
            if (value == IntrinsicsKt.getCOROUTINE_SUSPENDED()) {
                return value;
            }
            continuation.value = value;
        }
        try {
            // A failed await is recorded as code 1 with the error's message, and the same error is
            // then rethrown.
            ResultKt.throwOnFailure(continuation.value);
        } catch (RuntimeException error) {
            continuation.stateHolder.code = 1;
            continuation.stateHolder.message = error.getMessage();
            throw error;
        }
        // Reached only on success, so session is never set from a failed value.
        continuation.handle.session = continuation.value;
        return continuation.handle;
    }
}
