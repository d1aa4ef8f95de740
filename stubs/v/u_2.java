// Stand-in for AndroidX core's ContextCompat helpers (permission check, receiver registration), written from its callers here.
package v;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Build;
import android.os.Process;

public class u_2 {
    /** Suspends until the producer's channel closes, then runs {@code onClose} (a function of no arguments). */
    public static Object e(Object scope, Object onClose, kotlin.coroutines.Continuation continuation) {
        return kotlinx.coroutines.channels.ProduceKt.awaitClose((kotlinx.coroutines.channels.ProducerScope) scope,
                (kotlin.jvm.functions.Function0) onClose, continuation);
    }

    /**
     * The same wait for an ag.x_2 producer (continuation held untyped, as a Kotlin state machine
     * passes itself): suspends until its channel closes or the wait is cancelled, then runs onClose.
     */
    @SuppressWarnings({"unchecked", "rawtypes"})
    public static Object e(Object scope, Object onClose, Object continuation) {
        kotlinx.coroutines.CompletableDeferred<Object> closed = kotlinx.coroutines.CompletableDeferredKt.CompletableDeferred((kotlinx.coroutines.Job) null);
        ((ag.x_2) scope).q.channel.invokeOnClose(cause -> {
            closed.complete(kotlin.Unit.INSTANCE);
            return kotlin.Unit.INSTANCE;
        });
        kotlin.coroutines.Continuation<Object> caller = (kotlin.coroutines.Continuation<Object>) continuation;
        Object result = closed.await(new kotlin.coroutines.Continuation<Object>() {
            @Override
            public kotlin.coroutines.CoroutineContext getContext() {
                return caller.getContext();
            }

            @Override
            public void resumeWith(Object outcome) {
                ((kotlin.jvm.functions.Function0) onClose).invoke();
                caller.resumeWith(outcome);
            }
        });
        if (result != kotlin.coroutines.intrinsics.IntrinsicsKt.getCOROUTINE_SUSPENDED()) {
            ((kotlin.jvm.functions.Function0) onClose).invoke();
        }
        return result;
    }

    /** 0 when the permission is granted to this process, -1 otherwise. */
    public static int g(Context context, String permission) {
        return context.checkPermission(permission, Process.myPid(), Process.myUid());
    }

    /** Registers the receiver; flag 4 marks it not exported, 2 exported (API 33 and up). */
    public static Intent L(Context context, BroadcastReceiver receiver, IntentFilter filter, int flags) {
        // No check that exactly one of the exported flags is set; AndroidX ContextCompat throws
        // IllegalArgumentException for that.
        if (Build.VERSION.SDK_INT >= 33) {
            return context.registerReceiver(receiver, filter, flags);
        }
        // Below API 33 the flags are dropped, so a not-exported receiver is registered openly;
        // ContextCompat instead guards it with the app's own not-exported permission.
        return context.registerReceiver(receiver, filter);
    }
}
