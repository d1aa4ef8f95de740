/*
 * Groups three holders. The tracker and close signal are created with the host, and the scope
 * owner wraps the given scope. The tracker sends each state and error as one pair into a state
 * flow that starts at null. CloseSignal wraps a deferred that awaiters suspend on until it
 * completes.
 */
package app.cache;

import camera.CameraError;
import cameraimpl.CameraState;
import kotlinx.coroutines.CompletableDeferred;
import kotlinx.coroutines.CompletableDeferredKt;
import kotlinx.coroutines.CoroutineScope;
import kotlinx.coroutines.flow.MutableStateFlow;
import kotlinx.coroutines.flow.StateFlowKt;

/** A closing camera's parts: its state tracker, the signal that it has closed, and its scope. */
public final class CacheHost {
    public final Tracker tracker = new Tracker();
    public final CloseSignal closeSignal = new CloseSignal();
    public final ScopeOwner scopeOwner;

    public CacheHost(CoroutineScope scope) {
        this.scopeOwner = new ScopeOwner(scope);
    }

    /** The camera's state; each published state and error reach the collectors of states. */
    public static final class Tracker {
        /**
         * A dedicated monitor object. The plain fields below have no synchronization of their own.
         */
        public final Object lock = new Object();
        public final MutableStateFlow<Object> states = StateFlowKt.MutableStateFlow(null);
        public boolean closed;
        public CameraState state;
        public CameraError error;
        public Object pending;

        public void publish(CameraState state, CameraError error) {
            // State and error go out together as one Pair, so collectors always see both from the
            // same call. The tracker's own fields are not updated here.
            states.setValue(new kotlin.Pair<>(state, error));
        }
    }

    /** Completed once the camera has closed; await suspends until then. */
    public static final class CloseSignal {
        public final CompletableDeferred<Object> done = CompletableDeferredKt.CompletableDeferred(null);

        public Object await(continuations.Resumable continuation) {
            return done.await(continuations.Resumable.asContinuation(continuation));
        }
    }

    public static final class ScopeOwner {
        public final CoroutineScope scope;

        public ScopeOwner(CoroutineScope scope) {
            this.scope = scope;
        }
    }
}
