/*
 * Two-argument callback whose behaviour is chosen by the integer id. Id 0 validates a TaskState's
 * request and marks it finalizing. Id 1 schedules an upload for each item in a keyed upload queue.
 * Any other id throttles upload progress reports to a worker. The first and second fields hold the
 * dependencies for each case, so their runtime types must match the id or the casts fail.
 */
package app.transfer;

import android.content.Context;

import io.polymorph.polymorph.MessengerUploadWorker;

import transport.CallTransport;

import java.util.List;

public final class DispatchingCallback implements of.p_2 {
    public final int id;
    public final Object first;
    public final Object second;

    public DispatchingCallback(Object first, int id, Object second) {
        this.id = id;
        this.first = first;
        this.second = second;
    }

    @Override
    public final Object h(Object anyCont, Object anyEvent) {
        try {
            switch (this.id) {
                case 0: {
                    UploadTracker tracker = (UploadTracker) this.second;
                    TaskState state = (TaskState) anyCont;
                    // The request is tracked before it is validated, so a request that fails the
                    // commit check below is still recorded.
                    tracker.track(state.request);
                    if (!state.request.isCommitReady()) {
                        throw new ShareException(FailureReason.INVALID);
                    }
                    // Marks the remote as finalizing and clears the reconcile flag and retry start
                    // time that BackoffRetry sets, so the task is not treated as waiting.
                    state.paused = true;
                    state.enabled = false;
                    state.startTime = 0L;
                    return kotlin.Unit.INSTANCE;
                }
                case 1: {
                    Context context = (Context) this.first;
                    String key = (String) this.second;
                    of.a_2 onEach = (of.a_2) anyEvent;
                    // The queue is opened before the key is checked, and a key that is not a UUID
                    // ends the call with INVALID before any item is listed.
                    JournalStore store = ReminderUploadHelpers.openUploadQueue(context, key);
                    ReminderUploadHelpers.requireOrFail(ReminderUploadHelpers.isUuid(key), FailureReason.INVALID);
                    // The item list is read under the store's directory lock, but scheduling runs
                    // after withDirectoryLock has returned.
                    for (String item : (List<String>) store.withDirectoryLock(new StorageTask(store, key, 4))) {
                        // onEach runs once per item, just before that item is scheduled.
                        onEach.a();
                        TransferScheduler.scheduleUpload(context, key, item, new CallTransport(17), false);
                    }
                    return kotlin.Unit.INSTANCE;
                }
                default: {
                    pf.p_2 lastEmit = (pf.p_2) this.first;
                    x6.s_2 worker = (MessengerUploadWorker) this.second;
                    Long sent = (Long) anyCont;
                    long sentValue = sent;
                    Long total = (Long) anyEvent;
                    long totalValue = total;
                    // Example: with the last emit at 0 ns, a report at 150 ms with sent below
                    // total is dropped, and one at 210 ms is sent and resets the stamp.
                    long nanoTime = System.nanoTime();
                    // Report progress at most every 200 ms, but always report completion
                    if (sentValue == totalValue || nanoTime - lastEmit.n >= 200000000L) {
                        lastEmit.n = nanoTime;
                        xe.e_2[] pairs = new xe.e_2[3];
                        pairs[0] = new xe.e_2("nativeOwned", Boolean.TRUE);
                        pairs[1] = new xe.e_2("sent", sent);
                        pairs[2] = new xe.e_2("total", total);
                        x6.x_2 builder = new x6.x_2();
                        for (int i = 0; i < 3; i++) {
                            xe.e_2 pair = pairs[i];
                            builder.b(pair.o, (String) pair.n);
                        }
                        worker.d(builder.a());
                    }
                    return kotlin.Unit.INSTANCE;
                }
            }
        } catch (Throwable th) {
            throw sneakyThrow(th);
        }
    }

    /**
     * Rethrows the Throwable as it is; the generic cast is erased, so checked exceptions escape
     * without being declared or wrapped.
     */
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
