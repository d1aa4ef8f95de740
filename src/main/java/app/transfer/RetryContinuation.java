/*
 * A two-mode callback whose constructor fixes the mode and fills three untyped slots plus a base
 * time. Mode 0 shifts an incoming timestamp by the base time and forwards payload bytes through
 * the bridge's dispatcher. Mode 1 handles one RetryState for a scheduler's pending call: it either
 * stops, restarts, or picks a delay and hands a new ActionRunner to the scheduler's policy. A
 * shared BooleanRef lets only the first invocation act.
 */
package app.transfer;

import app.call.ActionRunner;
import app.call2.PendingCallState;
import app.call2.RetryScheduler;
import app.call2.RetryState;
import app.camera.util.MediaBridge;
import callbacks.UnaryFunction;
import callbacks.ValueSupplier;
import java.io.Serializable;
import kotlin.Unit;
import kotlin.jvm.internal.Ref;

public final class RetryContinuation implements UnaryFunction {
    public final int mode;
    /**
     * The types in first, second and third depend on mode; the casts in invoke must match the
     * constructor that set them.
     */
    public final Serializable first;
    public final Object second;
    public final long baseTime;
    public final Object third;

    public RetryContinuation(String key, MediaBridge bridge, long baseTime, Payload payload) {
        this.mode = 0;
        this.first = key;
        this.second = bridge;
        this.baseTime = baseTime;
        this.third = payload;
    }

    @Override
    public final Object invoke(Object obj) {
        switch (this.mode) {
            case 0:
                String key;
                MediaBridge bridge;
                Payload payload;
                long ts;
                key = (String) this.first;
                bridge = (MediaBridge) this.second;
                payload = (Payload) this.third;
                ts = (Long) obj;
                // Only the "original" key is forwarded; any other key is ignored, but Unit is
                // still returned.
                if (key.equals("original")) {
                    DispatchingCallback dispatch = (DispatchingCallback) bridge.fifth;
                    long baseTime = this.baseTime;
                    // For example, a base time of 1000 and an incoming offset of 250 dispatch at
                    // 1250.
                    dispatch.invoke(baseTime + ts, payload.bytes);
                }
                return Unit.INSTANCE;
            default:
                Ref.BooleanRef claimed;
                RetryScheduler scheduler;
                PendingCallState pending;
                RetryState turn;
                claimed = (Ref.BooleanRef) this.first;
                scheduler = (RetryScheduler) this.second;
                pending = (PendingCallState) this.third;
                turn = (RetryState) obj;
                // Once claimed is set, later calls do nothing. The call is also ignored if the
                // scheduler has moved on to a different pending state.
                if (!claimed.element) {
                    if (scheduler.pending == pending) {
                        claimed.element = true;
                        pending.finished = false;
                        if (turn == RetryState.FINISHED) {
                            scheduler.stop();
                            return Unit.INSTANCE;
                        }
                        // A cancelled pending call is restarted at once with its cancel flag
                        // cleared, and no delay is scheduled.
                        if (pending.cancelled) {
                            pending.cancelled = false;
                            scheduler.startAttempt(pending);
                            return Unit.INSTANCE;
                        }

                        long startTime;
                        long delay;
                        switch (turn.ordinal()) {
                            case 0:
                                pending.count = 0;
                                startTime = ((Number) scheduler.clock.invoke()).longValue();
                                // This is the time elapsed since the base time. A clock reading
                                // earlier than the base time is treated as unrecoverable.
                                long n = startTime - this.baseTime;
                                if (n < 0L) {
                                    scheduler.state = "retry_required";
                                    return Unit.INSTANCE;
                                }
                                // Waits out the rest of the timeout, but never less than one
                                // second. With a 30000 ms timeout, 10000 ms elapsed gives 20000,
                                // while 29500 elapsed gives 1000 rather than 500.
                                delay = Math.max(1000L, scheduler.timeoutMillis - n);
                                break;
                            case 1:
                                int count = pending.count;
                                long[] backoffs = scheduler.delaysMillis;
                                // count indexes the backoff table and is advanced after use. With
                                // three delays, counts 0, 1 and 2 schedule, and the fourth attempt
                                // gives up.
                                if (count == backoffs.length) {
                                    scheduler.state = "retry_required";
                                    return Unit.INSTANCE;
                                } else {
                                    pending.count = count + 1;
                                    delay = backoffs[count];
                                    break;

                                }
                            default:
                                scheduler.state = "retry_required";
                                return Unit.INSTANCE;
                        }

                        scheduler.state = "waiting";
                        Object handle = new Object();
                        // The new handle is stored on pending and also passed to the task. It is
                        // cleared again if the policy throws.
                        pending.value = handle;
                        try {
                            ActionRunner task = new ActionRunner(scheduler, pending, handle, 24);
                            pending.handler = (ValueSupplier) scheduler.policy.invoke(delay, task);
                            return Unit.INSTANCE;
                        } catch (Exception rejected) {
                            pending.value = null;
                            scheduler.state = "retry_required";
                            return Unit.INSTANCE;
                        }
                    }
                }
                return Unit.INSTANCE;
        }
    }

    public RetryContinuation(Ref.BooleanRef claimed, RetryScheduler scheduler,
                             PendingCallState pending, long baseTime) {
        this.mode = 1;
        this.first = claimed;
        this.second = scheduler;
        this.third = pending;
        this.baseTime = baseTime;
    }
}
