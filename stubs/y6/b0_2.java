// Stand-in for WorkManager's await of a worker's result future, written from its callers here.
package y6;

import java.util.concurrent.Future;
import kotlin.coroutines.Continuation;

public final class b0_2 {
    private b0_2() {
    }

    /**
     * The worker's result: at once when the future is done; a db.v_2 future resumes the caller
     * when it completes; any other future is waited for. A failure is rethrown as its cause.
     */
    @SuppressWarnings("unchecked")
    public static Object a(Future<?> future, x6.s_2 worker, Object continuation) {
        if (!future.isDone() && future instanceof db.v_2) {
            Continuation<Object> caller = (Continuation<Object>) continuation;
            ((db.v_2) future).addListener(() -> {
                Object outcome;
                try {
                    outcome = com.bumptech.glide.c_2.c(future);
                } catch (Throwable failure) {
                    outcome = kotlin.ResultKt.createFailure(failure);
                }
                caller.resumeWith(outcome);
            }, Runnable::run);
            return kotlin.coroutines.intrinsics.IntrinsicsKt.getCOROUTINE_SUSPENDED();
        }
        return com.bumptech.glide.c_2.c(future);
    }
}
