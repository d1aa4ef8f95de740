// Stand-in for WorkManager's CoroutineWorker, written from its callers here.
package androidx.work;

import android.content.Context;

import java.util.concurrent.CompletableFuture;
import java.util.concurrent.Future;

import kotlin.ResultKt;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.CoroutineContext;
import kotlin.coroutines.EmptyCoroutineContext;
import kotlin.coroutines.intrinsics.IntrinsicsKt;
import kotlin.coroutines.jvm.internal.ContinuationImpl;

/**
 * A worker whose doWork is a suspending function: it runs on a background thread and the work's
 * result is whatever doWork returns, or resumes its continuation with.
 */
public abstract class CoroutineWorker extends ListenableWorker {
    public CoroutineWorker(Context appContext, WorkerParameters params) {
        super(appContext, params);
    }

    /** The work itself; returns a Result, or COROUTINE_SUSPENDED and resumes the continuation later. */
    public abstract Object doWork(Continuation continuation);

    /**
     * WorkManager runs doWork on Dispatchers.Default and cancels it when the work stops. This stub
     * runs it on Worker's shared pool with an empty coroutine context and never cancels it.
     */
    @Override
    public Future<Result> startWork() {
        CompletableFuture<Result> future = new CompletableFuture<>();
        Continuation<Object> completion = new Continuation<Object>() {
            @Override
            public CoroutineContext getContext() {
                return EmptyCoroutineContext.INSTANCE;
            }

            @Override
            public void resumeWith(Object value) {
                if (value instanceof kotlin.Result.Failure) {
                    future.completeExceptionally(((kotlin.Result.Failure) value).exception);
                } else {
                    future.complete((Result) value);
                }
            }
        };
        // doWork runs inside a suspending block, as in WorkManager, so its continuation is that block's.
        ContinuationImpl block = new ContinuationImpl(completion) {
            @Override
            protected Object invokeSuspend(Object result) {
                ResultKt.throwOnFailure(result);
                return result;
            }
        };
        Worker.EXECUTOR.execute(() -> {
            try {
                Object value = doWork(block);
                if (value != IntrinsicsKt.getCOROUTINE_SUSPENDED()) {
                    future.complete((Result) value);
                }
            } catch (Throwable error) {
                future.completeExceptionally(error);
            }
        });
        return future;
    }
}
