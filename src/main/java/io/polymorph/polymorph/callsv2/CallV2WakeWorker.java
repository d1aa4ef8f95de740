/*
 * Parses the wake's input into a CallRecord, passes it to CallRegistry.handleWake with a tag
 * unique to the call, and blocks until handleWake's callback runs or 60 seconds pass.
 */
package io.polymorph.polymorph.callsv2;

import android.content.Context;

import androidx.work.CoroutineWorker;
import androidx.work.Data;
import androidx.work.ListenableWorker;
import androidx.work.WorkerParameters;

import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;

import app.call2.CallProtocol;
import app.call2.CallRecord;
import app.call2.CallRegistry;
import app.call2.WakeContinuation;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.ContinuationImpl;

/**
 * Expedited work started by a call-wake push: rebuilds the call hint from its input and hands it
 * to the call registry, finishing once the wake has been handled.
 */
public final class CallV2WakeWorker extends CoroutineWorker {
    public final Context appContext;

    public CallV2WakeWorker(Context appContext, WorkerParameters params) {
        super(appContext, params);
        this.appContext = appContext;
    }

    @Override
    public Object doWork(Continuation continuation) {
        // The continuation is cast, so it must be a ContinuationImpl.
        return resume(new WakeContinuation(this, (ContinuationImpl) continuation));
    }

    /** Runs the wake; an unreadable or expired hint fails the work. */
    public final Object resume(WakeContinuation continuation) {
        Data input = getInputData();
        CallRecord record;
        try {
            // Missing time values are read as 0; any exception from parsing is turned into a null
            // record.
            record = (CallRecord) CallProtocol.parseCallToken(input.getLong("received_wall", 0L),
                    input.getString("calls_v2"), input.getLong("received_tick", 0L));
        } catch (Throwable error) {
            record = null;
        }
        if (record == null) {
            return ListenableWorker.Result.failure();
        }
        CountDownLatch handled = new CountDownLatch(1);
        // Derived from the call id, so wakes of different calls get different tags.
        continuation.workerTag = "polymorph-calls-v2-wake-" + record.callId;
        CallRegistry.handleWake(this.appContext, record, continuation.workerTag, () -> {
            handled.countDown();
            return null;
        });
        try {
            // The await result is ignored: after 60 seconds without the callback the work still
            // ends with success.
            handled.await(60L, TimeUnit.SECONDS);
        } catch (InterruptedException interrupted) {
            Thread.currentThread().interrupt();
            // Only an interruption asks WorkManager to run the work again.
            return ListenableWorker.Result.retry();
        }
        return ListenableWorker.Result.success();
    }
}
