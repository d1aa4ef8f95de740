// Stand-in for AndroidX ContextCompat's permission check and kotlinx-coroutines' awaitClose, written from their callers here.
package app.support.permission;

import android.content.Context;

import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.IntrinsicsKt;
import kotlin.jvm.functions.Function0;
import kotlinx.coroutines.CoroutineScope;
import kotlinx.coroutines.Job;
import kotlinx.coroutines.channels.SendChannel;

/** Permission check and suspend-until-closed helpers. */
public final class u_2 {
    private u_2() {
    }

    /** 0 when permission is granted to this process, -1 when not. */
    public static int g(Context context, String permission) {
        if (permission == null) {
            throw new NullPointerException("permission must be non-null");
        }
        return context.checkSelfPermission(permission);
    }

    /**
     * Suspends until scope's channel is closed (or, for a plain scope, its job ends), then runs
     * block and resumes.
     */
    public static Object e(Object scope, Function0 block, Continuation continuation) {
        kotlin.jvm.functions.Function1<Throwable, Unit> onClose = cause -> {
            try {
                block.invoke();
            } finally {
                continuation.resumeWith(Unit.INSTANCE);
            }
            return Unit.INSTANCE;
        };
        // Unlike kotlinx awaitClose, this wait cannot be cancelled, and block runs on the thread
        // that closes the channel or ends the job, before the caller resumes.
        if (scope instanceof SendChannel) {
            ((SendChannel) scope).invokeOnClose(onClose);
        } else {
            Job job = (Job) ((CoroutineScope) scope).getCoroutineContext().get(Job.Key);
            job.invokeOnCompletion(onClose);
        }
        return IntrinsicsKt.getCOROUTINE_SUSPENDED();
    }
}
