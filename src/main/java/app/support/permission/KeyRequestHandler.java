/*
 * Queues numbered requests and lets coroutines wait on them. request appends a new RequestSignal,
 * awaitSignal waits on the job of whichever request is newest at call time, and release hands a
 * value to the matching requests and drops them from the queue. The deque is shared by all three,
 * so every read or change of it happens inside synchronized on this.
 */
package app.support.permission;

import java.util.ArrayDeque;
import java.util.Iterator;

import kotlin.ResultKt;
import kotlin.Unit;

/**
 * Numbered requests that wait for a signal: awaitSignal suspends until the newest request is
 * answered, and release answers requests with a value.
 */
public final class KeyRequestHandler {
    /**
     * Oldest request at the head, newest at the tail; read and changed only under the lock on
     * this.
     */
    public final ArrayDeque<RequestSignal> requests = new ArrayDeque<>();
    /**
     * The pre-increment makes the first request number 1, then 2, and so on, so no number is
     * reused.
     */
    public int nextRequestNo;

    public synchronized RequestSignal request() {
        RequestSignal signal = new RequestSignal(++nextRequestNo, new yf.q_2());
        requests.addLast(signal);
        return signal;
    }

    /** Suspends until the newest request is answered and returns the answer; null with none pending. */
    public Object awaitSignal(ef.c_2 completion) {
        // A continuation of this method's own type whose state has the sign bit set is a
        // resumption. The bit is cleared, a stored failure is rethrown, and otherwise the stored
        // result is returned.
        if (completion instanceof OwnerContinuation && (((OwnerContinuation) completion).state & Integer.MIN_VALUE) != 0) {
            OwnerContinuation resumed = (OwnerContinuation) completion;
            resumed.state -= Integer.MIN_VALUE;
            ResultKt.throwOnFailure(resumed.result);
            return resumed.result;
        }
        RequestSignal latest;
        // Only the peek holds the lock. The await runs outside it, so release, which takes the
        // same lock, is not blocked while a caller waits.
        synchronized (this) {
            latest = requests.peekLast();
        }
        // With nothing queued there is nothing to wait for, so the method returns at once instead
        // of suspending.
        if (latest == null) {
            return null;
        }
        // The continuation keeps the request it waits on, so requests added later do not change
        // what this caller is waiting for.
        OwnerContinuation continuation = new OwnerContinuation(this, completion);
        continuation.signal = new pf.q_2();
        continuation.signal.n = latest;
        // The await's return value goes straight back to the caller and may be the suspend marker;
        // the resumption branch above later returns the real value.
        return ((kotlinx.coroutines.Deferred<?>) latest.signal.job).await((kotlin.coroutines.Continuation) continuation);
    }

    /**
     * Answers request number requestNo (an Integer), or every pending one when it is null, with
     * value; the other arguments describe the release and are not needed here.
     */
    public Object release(Object requestNo, Object value, Object reason, Object detail, Object extra, ef.c_2 completion) {
        // This is the same resumption check as in awaitSignal, but on resumption only a failure
        // matters and success yields Unit.
        if (completion instanceof ReleaseContinuation && (((ReleaseContinuation) completion).state & Integer.MIN_VALUE) != 0) {
            ReleaseContinuation resumed = (ReleaseContinuation) completion;
            resumed.state -= Integer.MIN_VALUE;
            ResultKt.throwOnFailure(resumed.value);
            return Unit.INSTANCE;
        }
        // Example: with 1, 2 and 3 pending, requestNo 2 answers and removes only 2, while null
        // answers all three in queue order and empties the deque. Removing through the iterator
        // avoids ConcurrentModificationException.
        synchronized (this) {
            for (Iterator<RequestSignal> it = requests.iterator(); it.hasNext(); ) {
                RequestSignal signal = it.next();
                if (requestNo == null || requestNo.equals(signal.requestNo)) {
                    signal.signal.T(value);
                    it.remove();
                }
            }
        }
        // A requestNo that matches nothing leaves the queue unchanged and still returns Unit.
        return Unit.INSTANCE;
    }
}
