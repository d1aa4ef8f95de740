// Stand-in for AndroidX DataStore's DataStoreImpl, written from its callers here.
package t2;

import java.util.concurrent.atomic.AtomicInteger;
import kotlin.Result;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.CoroutineContext;
import kotlin.coroutines.intrinsics.IntrinsicsKt;
import kotlinx.coroutines.CoroutineScopeKt;

/**
 * A store of one value. Reads run in scope p's context and come from the cached state u; updates go
 * as messages to actor y (a g7.i: n scope, o consumer, p channel, q counter) and run one at a time.
 */
public class z_2 {
    public yf.y_2 p;
    public final StateCache u = new StateCache();
    public g7.i y;
    /** The public face, whose data runs app.async.SuspendBlock2 case 10 on this store. */
    public f_2 o_2;
    public final AtomicInteger collectors = new AtomicInteger();

    /** Replaces the data with transform's result (transform: a callbacks.p_2 of the data) and gives it. */
    public Object t(Object transform, Object continuation) {
        app.async.SuspendBlock2 block = new app.async.SuspendBlock2(this, (callbacks.p_2) transform, null);
        return CoroutineScopeKt.coroutineScope((scope, cont) -> ((ef.LambdaBase) block.k(cont, (yf.y_2) scope::getCoroutineContext)).m(Unit.INSTANCE),
                (Continuation) continuation);
    }

    /** Runs an update message: the transform on the current data, then stores its result and completes the ack. */
    @SuppressWarnings("unchecked")
    public static Object b(z_2 store, k0_2 message, Object continuation) {
        Continuation<Object> caller = (Continuation<Object>) continuation;
        r0_2 current = store.u.B();
        Continuation<Object> after = new Continuation<Object>() {
            @Override
            public CoroutineContext getContext() {
                return caller.getContext();
            }

            @Override
            public void resumeWith(Object outcome) {
                finish(store, message, current, outcome);
                caller.resumeWith(Unit.INSTANCE);
            }
        };
        Object result;
        try {
            // The transform runs on the cached state as it stands, unlike DataStoreImpl, which
            // first reads the data when the state is not Data and runs the transform in the
            // caller's context d.
            result = message.a.h(((c_2) current).b, after);
        } catch (Throwable error) {
            message.b.g0(error);
            return Unit.INSTANCE;
        }
        if (result == IntrinsicsKt.getCOROUTINE_SUSPENDED()) {
            return result;
        }
        finish(store, message, current, result);
        return Unit.INSTANCE;
    }

    private static void finish(z_2 store, k0_2 message, r0_2 current, Object outcome) {
        if (outcome instanceof Result.Failure) {
            message.b.g0(((Result.Failure) outcome).exception);
            return;
        }
        // The new value is only cached, never written to storage, and the version rises even when
        // the value is unchanged, unlike DataStoreImpl, which writes and bumps only on a change.
        store.u.o_2.state.setValue(new c_2(outcome, current.a + 1));
        message.b.T(outcome);
    }
}
