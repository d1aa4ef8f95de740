/*
 * Holds a one-shot readiness signal for the capture session: sessionReady fills it and capture
 * waits on it through a continuation. A continuation with its sign bit set is a resumption, so
 * capture returns the delivered result instead of waiting again. The key request handler is built
 * lazily, once.
 */
package app.support.permission;

import kotlin.ResultKt;

/**
 * Gates captures on the capture session: capture suspends its caller until the session is ready
 * and resumes it with the session.
 */
public final class CallManager {
    /** The scope capture-stage coroutines run in. */
    public static final class ScopeProvider {
        public final dg.c_2 a;

        public ScopeProvider(dg.c_2 scope) {
            this.a = scope;
        }
    }

    public final ScopeProvider scopeProvider;
    /** The manager's key request handler, made on first use. */
    public final java.util.function.Supplier<KeyRequestHandler> keyRequestHandler = new java.util.function.Supplier<KeyRequestHandler>() {
        private KeyRequestHandler handler;

        @Override
        public synchronized KeyRequestHandler get() {
            // get is synchronized, so concurrent first calls still create only one handler.
            if (handler == null) {
                handler = new KeyRequestHandler();
            }
            return handler;
        }
    };
    /** Completed with the capture session once it is ready. */
    public final yf.q_2 ready = new yf.q_2();

    public CallManager(dg.c_2 scope) {
        this.scopeProvider = new ScopeProvider(scope);
    }

    /** Marks the session ready; waiting captures resume with it. */
    public boolean sessionReady(Object session) {
        return ready.T(session);
    }

    /** Suspends until the session is ready and returns it; resumed continuations return their result. */
    public Object capture(CaptureContinuation continuation) {
        // Bit 31 (Integer.MIN_VALUE) flags a resumption; subtracting it clears the flag, e.g.
        // state 0x80000001 becomes 1.
        if ((continuation.state & Integer.MIN_VALUE) != 0) {
            continuation.state -= Integer.MIN_VALUE;
            ResultKt.throwOnFailure(continuation.result);
            return continuation.result;
        }
        // Records this manager on the continuation before suspending in await.
        continuation.session = this;
        return ((kotlinx.coroutines.Deferred<?>) ready.job).await((kotlin.coroutines.Continuation) continuation);
    }
}
