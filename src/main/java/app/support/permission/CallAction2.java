/*
 * Coroutine step machine for the retry. At label 0 it launches a new session and returns early if
 * the launch suspends; when resumed at label 1 it rethrows any failure the result carries. The
 * session is then passed to outcome.callback.T, and any thrown failure to g0.
 */
package app.support.permission;

import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.IntrinsicsKt;
import kotlin.jvm.functions.Function2;

/**
 * Coroutine that starts a session again for the same request and callback after a start failed
 * with a retryable error, and completes the outcome's deferred with the new session or the failure.
 */
public final class CallAction2 extends ef.c_2 implements Function2<Object, Object, Object> {
    public final SessionStarter starter;
    public final SessionHandle state;
    public final ErrorCode outcome;
    public int label;

    public CallAction2(SessionStarter starter, SessionHandle state, ErrorCode outcome, Continuation<Object> completion) {
        super(completion);
        this.starter = starter;
        this.state = state;
        this.outcome = outcome;
    }

    @Override
    @SuppressWarnings("unchecked")
    public Object invoke(Object scope, Object completion) {
        // Each invoke builds a fresh instance bound to the new completion and runs it at once, so
        // every launch starts at label 0.
        return new CallAction2(starter, state, outcome, (Continuation<Object>) completion).m(Unit.INSTANCE);
    }

    @Override
    public Object m(Object result) {
        try {
            if (label == 0) {
                // label is set before launching so that the resumption takes the else branch.
                label = 1;
                result = SessionStarter.launch(starter, state.request, state.callback, this);
                if (result == IntrinsicsKt.getCOROUTINE_SUSPENDED()) {
                    return result;
                }
            } else {
                // Rethrows a failure the resumption carried, so the catch passes it to g0.
                ResultKt.throwOnFailure(result);
            }
            outcome.callback.T(result);
        } catch (Throwable error) {
            outcome.callback.g0(error);
        }
        return Unit.INSTANCE;
    }
}
