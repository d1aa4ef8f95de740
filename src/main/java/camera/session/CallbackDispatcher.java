/*
 * One-shot callback object whose behavior and field meanings depend on kind. Kind 8 posts a result
 * once to the call session's callback queue. Kind 7 calls the next stage when a value arrives.
 * Kind 2 finds a queued upload action by id, checks it, applies it to the task state through a
 * binary function and dequeues it. accept and invoke are the same entry point.
 */
package camera.session;

import java.util.Iterator;
import java.util.concurrent.atomic.AtomicBoolean;

import app.call2.CallV2Session;
import app.transfer.PreviewKeyHandler;
import app.transfer.ShareAction;
import app.transfer.TaskState;
import app.transfer.UploadPhase;
import callbacks.BinaryFunction;
import callbacks.UnaryFunction;
import kotlin.jvm.functions.Function1;

/**
 * One-shot callbacks of call sessions and upload journals, chosen by kind: 8 delivers a result once
 * through the session's callback queue; 7 goes on to the next stage once a description is set;
 * 2 applies a queued upload action to the journal state and removes it. Each returns null, as
 * callers that cast the result to Void expect.
 */
public final class CallbackDispatcher implements ResultSink, UnaryFunction {
    /**
     * For kind 8 this is the AtomicBoolean once-flag, and for kind 2 the expected UploadPhase.
     */
    public final Object first;
    /**
     * For kind 8 this is the CallV2Session, and for kind 2 the BinaryFunction that applies the
     * action.
     */
    public final Object second;
    /**
     * Holds the result callback for kind 8, the next stage for kind 7, and the action id for kind
     * 2.
     */
    public final Object third;
    public final int kind;

    public CallbackDispatcher(Object first, Object second, Object third, int kind) {
        this.first = first;
        this.second = second;
        this.third = third;
        this.kind = kind;
    }

    /** Maps a value through this callback. */
    public Object accept(Object value) {
        return invoke(value);
    }

    @Override
    @SuppressWarnings("unchecked")
    public Object invoke(Object value) {
        switch (kind) {
            case 8: {
                // Later results after the first are dropped.
                if (((AtomicBoolean) first).compareAndSet(false, true)) {
                    Function1<Object, Object> callback = (Function1<Object, Object>) third;
                    ((CallV2Session) second).postCallback(() -> callback.invoke(value));
                }
                return null;
            }
            case 7:
                // A null description means setting it failed; nothing more is sent.
                if (value != null) {
                    ((of.a_2) third).a();
                }
                return null;
            case 2: {
                TaskState state = (TaskState) value;
                UploadPhase phase = (UploadPhase) first;
                String actionId = (String) third;
                ShareAction action = null;
                // Linear search for the first queued action with the id; if none matches, action
                // stays null.
                for (Iterator<?> it = state.queue.iterator(); it.hasNext(); ) {
                    ShareAction candidate = (ShareAction) it.next();
                    if (candidate.id.equals(actionId)) {
                        action = candidate;
                        break;
                    }
                }
                // The action must still be queued and be of the expected phase.
                PreviewKeyHandler.checkValid(action != null && action.kind == phase);
                ((BinaryFunction) second).invoke(state, action);
                state.queue.remove(action);
                return null;
            }
            default:
                // Any kind other than 2, 7 or 8 fails at once.
                throw new IllegalStateException("Unknown callback kind " + kind);
        }
    }
}
