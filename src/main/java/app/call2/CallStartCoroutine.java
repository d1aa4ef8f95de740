/*
 * Runs the body of two background workers in one coroutine class, with kind choosing the branch.
 * Kind 0 decides whether the call named by the tag may start now and, if so, builds or reuses the
 * current session and launches it. Kind 1 hands a call record to the registry's wake handling.
 * Kind 0 reports through a ResultHandler wrapping the callback, either as RETRY, as DONE, or by
 * giving the handler to the launched ActiveCall. It reads and writes static CallRegistry state,
 * and off the main looper it only logs an error.
 */
package app.call2;

import android.app.Application;
import android.content.Context;
import android.os.Looper;
import android.os.SystemClock;

import androidx.work.CoroutineWorker;

import analytics.Analytics;
import async.CoroutineScope;
import async.ResultCallback;
import kotlin.Unit;
import callbacks.BinaryFunction;
import callinfo.CallInfo;
import calls.ActiveCall;
import kotlin.jvm.internal.Intrinsics;
import coroutineimpl.ContinuationImpl2;
import coroutines.Continuation;
import app.core.DelegateHolder;
import io.polymorph.polymorph.callsv2.CallV2TerminalWorker;
import io.polymorph.polymorph.callsv2.CallV2WakeWorker;
import results.Logger2;
import app.camera.util.SwitchTask;
import util.Defaults;

import java.util.Objects;
import java.util.UUID;

// Coroutine body for CallV2TerminalWorker (kind 0) and CallV2WakeWorker (kind 1):
// starts or resumes the call, then reports through the result handler.
public final class CallStartCoroutine extends ContinuationImpl2 implements BinaryFunction {
    /**
     * Selects the branch in create and invokeSuspend: 0 from the terminal worker's constructor, 1
     * from the wake worker's.
     */
    public final int kind;
    public final CoroutineWorker worker;
    public final String tag;
    /**
     * Holds the call id string for kind 0 and a CallRecord for kind 1; create and invokeSuspend
     * cast it according to kind.
     */
    public final Object data;
    public final ResultCallback callback;

    public CallStartCoroutine(CallV2TerminalWorker worker, String tag, String callId, ResultCallback callback, Continuation continuation) {
        super(2, continuation);
        this.kind = 0;
        this.worker = worker;
        this.tag = tag;
        this.data = callId;
        this.callback = callback;
    }

    public CallStartCoroutine(CallV2WakeWorker worker, CallRecord callRecord, String tag, ResultCallback callback, Continuation continuation) {
        super(2, continuation);
        this.kind = 1;
        this.worker = worker;
        this.data = callRecord;
        this.tag = tag;
        this.callback = callback;
    }

    /**
     * Used as a two-argument function: builds a fresh copy bound to the given continuation and
     * runs its body once with Unit as the resumed result.
     */
    @Override
    public final Object invoke(Object obj, Object obj2) {
        CoroutineScope coroutineScope = (CoroutineScope) obj;
        CallStartCoroutine continuation = (CallStartCoroutine) create((Continuation) obj2, coroutineScope);
        Unit unit = Unit.INSTANCE;
        continuation.invokeSuspend(unit);
        return unit;
    }

    /**
     * Copies every field into a new instance through the constructor that matches kind, so a copy
     * keeps its kind; the scope argument is not used.
     */
    @Override
    public final Continuation create(Continuation continuation, Object obj) {
        switch (kind) {
            case 0: {
                CallV2TerminalWorker worker = (CallV2TerminalWorker) this.worker;
                String str = (String) this.data;
                ResultCallback callback = this.callback;
                return new CallStartCoroutine(worker, tag, str, callback, continuation);
            }
            default: {
                return new CallStartCoroutine((CallV2WakeWorker) this.worker, (CallRecord) this.data, tag, this.callback, continuation);
            }
        }
    }

    /**
     * Neither branch suspends: each runs to its end in one call and returns Unit, except that kind
     * 0 returns null when off the main looper.
     */
    @Override
    public final Object invokeSuspend(Object result) {
        int kind = this.kind;
        Unit unit = Unit.INSTANCE;
        ResultCallback callback = this.callback;
        Object data = this.data;
        CoroutineWorker worker = this.worker;
        switch (kind) {
            case 0: {
                Logger2.throwOnFailure(result);
                CallRegistry callRegistry = CallRegistry.INSTANCE;
                Context context = ((CallV2TerminalWorker) worker).appContext;
                context.getClass();
                String callId = (String) data;
                ResultHandler handler = new ResultHandler(0, callback);
                // CallRegistry's static fields are read and written below, so the branch stops off
                // the main looper; it then returns null and never calls the handler.
                if (!Intrinsics.areEqual(Looper.myLooper(), Looper.getMainLooper())) {
                    Analytics.error("Check failed.");
                    return null;
                }
                ActiveCall activeCall = CallRegistry.activeCall;
                RetryOutcome retry = RetryOutcome.RETRY;
                // Only one ActiveCall is held at a time, so a call already in progress makes this
                // one retry later.
                if (activeCall != null) {
                    handler.invoke(retry);
                    return unit;
                }
                CallSession session = CallRegistry.currentSession;
                // A session that has already started is treated as absent, so every later check
                // sees null.
                if (session != null && session.started) session = null;
                if (session != null) {
                    DelegateHolder cancelledCalls = session.lock;
                    if (cancelledCalls != null) {
                        // Example: a timestamp of 5000 ms with the clock at 12000 ms is 7000 ms
                        // old, so the worker retries; at 16000 ms it is 11000 ms old and the
                        // timestamp is cleared. A clock reading below the timestamp, as after a
                        // reboot, also clears it.
                        long realtime = SystemClock.elapsedRealtime();
                        Long receivedAt = (Long) cancelledCalls.target;
                        if (receivedAt != null) {
                            long value = receivedAt.longValue();
                            // Retry while the recorded time is less than 10 seconds old.
                            if (realtime < value || realtime - value >= 10000) {
                                cancelledCalls.target = null;
                            } else {
                                handler.invoke(retry);
                                return unit;
                            }
                        }
                    }
                }
                String sessionToken = null;
                boolean sameSession = false;
                if (session != null && session.store != null) {
                    ForegroundCallScope store = session.store;
                    sessionToken = store.getSessionToken();
                }
                String tag = this.tag;
                // sameSession is set only when the session's token equals the tag and the
                // negotiation, or failing that the remote state, is unreleased and has had an end
                // requested.
                boolean returnBlocked = Intrinsics.areEqual(sessionToken, tag);
                if (returnBlocked) {
                    OutgoingCall negotiation = session == null ? null : session.negotiation;
                    if (negotiation != null && !negotiation.released && negotiation.endRequested) {
                        sameSession = true;
                    } else if (session != null) {
                        IncomingCall remoteState = session.remoteState;
                        sameSession = remoteState != null && !remoteState.released && remoteState.endRequested;
                    }
                }
                // True whenever a session survived the checks above; the mode choice uses it to
                // tell a cold start from resuming an existing session.
                boolean afterCleanupFailure = session != null;
                // A reconnecting session without a token gets a non-null placeholder, so it is
                // compared against the tag below instead of taking the null-token retry branch.
                if (sessionToken == null && session != null && session.reconnecting) {
                    sessionToken = "";
                }
                boolean returnNeedsGuard = CallRegistry.guardCount != 0;
                boolean isClosed = session != null ? session.closed || session.hungUp : false;
                boolean negotiationActive;
                OutgoingCall activeNegotiation = session == null ? null : session.negotiation;
                if (activeNegotiation != null && !activeNegotiation.released) {
                    negotiationActive = true;
                } else if (session != null) {
                    IncomingCall remoteState = session.remoteState;
                    negotiationActive = remoteState != null && !remoteState.released;
                } else {
                    negotiationActive = false;
                }
                // A tag that is not a version 4 UUID can never start a call and ends as STALE.
                boolean isReplacement = CallProtocol.isUuidV4(tag);
                ReconnectMode mode;
                // Example: a UUID tag, no session and guardCount 0 give COLD; guardCount 1 gives
                // RETRY. With a session whose token equals the tag, no guard, not closed and no
                // live negotiation, the result is CURRENT; a different token gives STALE; a live
                // negotiation without an end request gives RETRY.
                if (!isReplacement) {
                    mode = ReconnectMode.STALE;
                } else if (isClosed || (returnNeedsGuard && (!afterCleanupFailure || !Intrinsics.areEqual(sessionToken, tag) || !negotiationActive || !sameSession))) {
                    mode = ReconnectMode.RETRY;
                } else {
                    ReconnectMode mode2;
                    if (afterCleanupFailure == false) {
                        mode2 = ReconnectMode.COLD;
                    } else {
                        if (sessionToken == null) {
                            mode2 = ReconnectMode.RETRY;
                        } else if (!sessionToken.equals(tag)) {
                            mode2 = ReconnectMode.STALE;
                        } else if (negotiationActive == false || sameSession != false) {
                            mode2 = ReconnectMode.CURRENT;
                        } else {
                            mode2 = ReconnectMode.RETRY;
                        }
                    }
                    mode = mode2;
                }
                // STALE finishes the work with DONE, so the request is not retried.
                if (mode == ReconnectMode.STALE) {
                    handler.invoke(RetryOutcome.DONE);
                    return unit;
                }
                if (mode == ReconnectMode.RETRY) {
                    // Only a closed session is disposed before retrying; an open one stays
                    // registered as current.
                    if (session != null) {
                        if (!session.closed) {
                            session = null;
                        }
                        if (session != null) CallRegistry.dispose(session);
                    }
                    handler.invoke(retry);
                    return unit;
                }
                // The registry and call store are set up with the application context before any
                // session is created or launched; the cast needs getApplicationContext to return
                // an Application.
                Context application = context.getApplicationContext();
                application.getClass();
                CallRegistry.appContext = application;
                CallProtocol.initCallStore(application);
                CallRegistry.initialize((Application) application);
                // The flag given to ActiveCall is true only for a cold start.
                boolean isIncoming = mode == ReconnectMode.COLD;
                try {
                    if (mode == ReconnectMode.COLD) {
                        UUID randomUUID = UUID.randomUUID();
                        // A cold start creates a session with a fresh random id and state loaded
                        // from the store for this tag, and registers it as current; any exception
                        // here, including from the load, turns into RETRY.
                        session = new CallSession(Objects.requireNonNull(randomUUID.toString()), Defaults.DEFAULT, new Object(), CallRegistry.storeFor(application).load(tag), true);
                        CallRegistry.currentSession = session;
                    } else if (session == null) {
                        throw new IllegalArgumentException("Required value was null.");
                    }
                } catch (Exception exception) {
                    handler.invoke(retry);
                    return unit;
                }
                // The session's queue is stopped and any pending timeout cancelled before the call
                // takes it over; a failure to cancel is ignored so the launch still happens.
                session.queue.stop();
                try {
                    CallInfo timeout = session.timeout;
                    if (timeout != null) timeout.cancel();
                } catch (Throwable th) {
                }
                // The handler is passed to the ActiveCall instead of being invoked here, so this
                // branch itself reports no outcome for a launched call.
                CallRegistry.activeCall = new ActiveCall(callId, tag, session, isIncoming, handler);
                CallRegistry.launch(CallRegistry.activeCall);
                return unit;
            }
            default: {
                Logger2.throwOnFailure(result);
                CallRegistry callRegistry = CallRegistry.INSTANCE;
                Context context = ((CallV2WakeWorker) worker).appContext;
                context.getClass();
                CallRecord callRecord = (CallRecord) data;
                // The wake branch makes no checks of its own: the record, tag and a SwitchTask
                // wrapping the callback go straight to CallRegistry.handleWake.
                SwitchTask switchTask = new SwitchTask(callback, 27);
                CallRegistry.handleWake(context, callRecord, tag, switchTask);
                return unit;
            }
        }
    }
}
