/*
 * Bridges WorkManager and the call start: it reads the saved revision, posts a CallStartCoroutine
 * to the main handler and blocks its own thread on a latch until the start's ResultCallback job
 * completes or 60 seconds pass. The job's value then becomes success (DONE) or retry, and a
 * missing revision becomes failure.
 */
package io.polymorph.polymorph.callsv2;

import android.content.Context;

import androidx.work.CoroutineWorker;
import androidx.work.ListenableWorker;
import androidx.work.WorkerParameters;

import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;

import app.call2.CallRegistry;
import app.call2.CallStartCoroutine;
import app.call2.RetryOutcome;
import app.call2.TerminalWorkerContinuation;
import async.ResultCallback;
import kotlin.Unit;
import kotlin.coroutines.Continuation;

/**
 * Work queued when a call ends (unique per call): starts or resumes the call named by the saved
 * revision on the main thread and finishes with its outcome.
 */
public final class CallV2TerminalWorker extends CoroutineWorker {
    public final Context appContext;

    public CallV2TerminalWorker(Context appContext, WorkerParameters params) {
        super(appContext, params);
        this.appContext = appContext;
    }

    @Override
    public Object doWork(Continuation continuation) {
        // A continuation of any type other than ef.c_2 is passed on as null.
        return f(new TerminalWorkerContinuation(this, continuation instanceof ef.c_2 ? (ef.c_2) continuation : null));
    }

    /**
     * Without a saved revision the work fails. Otherwise the start runs on the main thread and this
     * waits up to 60 s for it: DONE succeeds; RETRY, no answer or an interruption ask to run again.
     * The work id stands for the call id of the attempt.
     */
    public final Object f(TerminalWorkerContinuation continuation) {
        // A missing input value ends with failure, not retry, so the work does not run again.
        String revision = getInputData().getString("saved_revision");
        if (revision == null) {
            return ListenableWorker.Result.failure();
        }
        // The revision, work id and outcome handle are stored on the continuation object before
        // the start is posted.
        continuation.savedString = revision;
        continuation.savedSerializable = getId();
        ResultCallback outcome = new ResultCallback();
        continuation.savedHandle = outcome;
        CountDownLatch answered = new CountDownLatch(1);
        // Counts down whenever the job completes, normally or with a failure.
        outcome.job.invokeOnCompletion(cause -> {
            answered.countDown();
            return Unit.INSTANCE;
        });
        CallStartCoroutine start = new CallStartCoroutine(this, revision, getId().toString(), outcome, null);
        // f must not run on the main thread: the posted start could not run until f returned, so
        // the wait would always end in retry.
        CallRegistry.mainHandler.post(() -> start.invoke(null, null));
        try {
            if (!answered.await(60L, TimeUnit.SECONDS)) {
                return ListenableWorker.Result.retry();
            }
        } catch (InterruptedException interrupted) {
            // Restores the interrupt flag that await cleared before asking to run again.
            Thread.currentThread().interrupt();
            return ListenableWorker.Result.retry();
        }
        // The latch opened only after the job completed, so getCompleted gives its value; a job
        // completed with a failure makes getCompleted throw that failure out of f.
        Object result = ((kotlinx.coroutines.Deferred) outcome.job).getCompleted();
        // Any value other than DONE, RETRY included, is treated as retry.
        return result == RetryOutcome.DONE ? ListenableWorker.Result.success() : ListenableWorker.Result.retry();
    }
}
