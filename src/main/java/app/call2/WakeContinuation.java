/*
 * Continuation used by CallV2WakeWorker.resume. invokeSuspend stores the result, sets the sign bit
 * of labelBits, and calls worker.resume again with itself. The other fields hold values that
 * resume keeps across suspensions.
 */
package app.call2;

import app.work.ResultCallback;
import io.polymorph.polymorph.callsv2.CallV2WakeWorker;
import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class WakeContinuation extends ContinuationImpl {
    public String workerTag;
    public ResultCallback resultHolder;
    public Throwable failure;
    public Object result;
    public int labelBits;
    public final CallV2WakeWorker worker;

    public WakeContinuation(final CallV2WakeWorker worker, final ContinuationImpl completion) {
        super(completion);
        this.worker = worker;
    }

    @Override
    public final Object invokeSuspend(final Object result) {
        this.result = result;
        this.labelBits |= Integer.MIN_VALUE;
        return this.worker.resume(this);
    }
}
