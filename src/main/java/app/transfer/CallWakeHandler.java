/*
 * One callback class with three behaviors chosen by kind. Kind 0 ends a call's audio by optionally
 * playing an end sound and then restoring the audio route. Kind 1 maps a polled recovery result to
 * a RetryState and passes it to the next callback. Any other kind handles the result of verifying
 * an incoming call wake, which the first constructor always selects as kind 2. That last path
 * reads and writes shared state in CallRegistry, the session and the incoming call, and it acts
 * only while the session is still the registry's active session and still tracks the same incoming
 * call.
 */
package app.transfer;

import android.app.KeyguardManager;
import android.content.Context;
import android.os.SystemClock;

import app.call2.CallAudioController;
import app.call2.CallEventDispatcher;
import app.call2.CallFailureStore;
import app.call2.CallRecord;
import app.call2.CallRegistry;
import app.call2.CallSession;
import app.call2.IncomingCall;
import app.call2.EndReason;
import app.call2.IncomingEndAction;
import app.call2.ForegroundCallScope;
import app.call2.IncomingOffer;
import app.call2.RetryState;
import app.call2.TerminalRecovery;
import app.camera.LazyProvider;
import app.plugin.PluginHandler;
import callbacks.UnaryFunction;
import callbacks.ValueSupplier;
import kotlin.jvm.internal.Intrinsics;
import xe.Failure;
import lang.Result;
import kotlin.Unit;

public final class CallWakeHandler implements UnaryFunction {
    /**
     * kind selects the branch in invoke. first, second and flag carry that branch's inputs, and
     * their types differ per kind.
     */
    public final int kind;
    public final boolean flag;
    public final Object first;
    public final Object second;

    public CallWakeHandler(IncomingCall current, boolean connectHint, CallSession target) {
        this.kind = 2;
        this.first = current;
        this.flag = connectHint;
        this.second = target;
    }

    /**
     * Used for kinds 0 and 1. The casts in invoke require a String and a Context for kind 0, and a
     * CallSession and a UnaryFunction for kind 1.
     */
    public CallWakeHandler(int kind, Object capturedFileMethod, Object capturedFileHelper, boolean callIsOutgoing) {
        this.kind = kind;
        this.flag = callIsOutgoing;
        this.first = capturedFileMethod;
        this.second = capturedFileHelper;
    }

    @Override
    public final Object invoke(Object obj) {
        int i = this.kind;
        Unit unit = Unit.INSTANCE;
        Object second = this.second;
        boolean z = this.flag;
        Object first = this.first;

        switch(i) {
            case 0:
                String str = (String) first;
                Context context = (Context) second;
                ValueSupplier player = (ValueSupplier) obj;
                AudioRouteManager audioRouteManager = AudioRouteManager.INSTANCE;
                player.getClass();
                // flag decides only whether the end sound plays; the route restore below runs
                // either way.
                if (z) {
                    try {
                        bridge.CallTelemetry.playCallEndSound(str, player);
                    } catch (Throwable th) {
                        // If playing the sound throws, the route is still restored, when the
                        // supplier allows it, before the error propagates.
                        if (((Boolean) player.invoke()).booleanValue()) {
                            context.getClass();
                            AudioRouteManager.restoreAudioRoute(context, "call_end:" + str, player, false);
                        }
                        throw th;
                    }
                }
                // The supplier is queried again here rather than cached, and the restore runs only
                // while it reports true. The reason passed is "call_end:" followed by the string
                // held in first.
                if (((Boolean) player.invoke()).booleanValue()) {
                    context.getClass();
                    AudioRouteManager.restoreAudioRoute(context, "call_end:" + str, player, false);
                }
                return unit;
            case 1:
                CallSession session = (CallSession) first;
                UnaryFunction next = (UnaryFunction) second;
                // obj is a Result whose value holds either a TerminalRecovery or a failure.
                Object pollResult = ((Result) obj).value;
                Throwable error = Result.exceptionOrNull(pollResult);
                if (error == null) {
                    // With flag set, a successful poll marks the session inactive. Errors leave
                    // the session unchanged.
                    if (z) {
                        session.active = false;
                    }
                    pollResult.getClass();
                    TerminalRecovery recovery = (TerminalRecovery) pollResult;
                    RetryState state;
                    // Examples: pending 0 gives FINISHED whatever confirmed is; pending 2 with
                    // confirmed 1 gives READY; pending 2 with confirmed 0 gives RETRY.
                    if (recovery.pending == 0) {
                        state = RetryState.FINISHED;
                    } else if (recovery.confirmed > 0) {
                        state = RetryState.READY;
                    } else {
                        state = RetryState.RETRY;
                    }
                    next.invoke(state);
                } else {
                    CallRegistry registry = CallRegistry.INSTANCE;
                    // Errors are mapped to a state by CallRegistry.stateForError, not by the
                    // counts above.
                    next.invoke(CallRegistry.stateForError(error));
                }
                return unit;
            default:
                IncomingCall remote = (IncomingCall) first;
                CallSession session2 = (CallSession) second;
                Result result = (Result) obj;
                CallRegistry registry2 = CallRegistry.INSTANCE;
                // inspecting is cleared first, even when the result is dropped below.
                remote.inspecting = false;
                Object failureVal = result.value;
                boolean isFailure = failureVal instanceof Failure;
                
                // With flag set, the session becomes inactive only if verification succeeded.
                if (z && !isFailure) {
                    session2.active = false;
                }
                // Stale results are dropped and nothing more happens in these cases: the session
                // was replaced, the incoming call was replaced, or the session is closed or
                // already started.
                if (CallRegistry.activeSession == session2) {
                    IncomingCall currentRemote = session2.remoteState;
                    ForegroundCallScope store = session2.store;
                    if (currentRemote == remote && !session2.closed && !session2.started) {
                        // retryPending runs for both success and failure results, using the
                        // incoming id and the stored credential.
                        CallFailureStore.instance.retryPending(remote.incomingId, store.getStoredCredential());
                        Object returnedOffer = result.value;
                        Throwable verifyError = Result.exceptionOrNull(returnedOffer);
                        CallAudioController connection = null;
                        
                        if (verifyError == null) {
                            returnedOffer.getClass();
                            IncomingOffer offer = (IncomingOffer) returnedOffer;
                            remote.callInfo = offer;
                            
                            // For an active call that is not yet closing, the wake is deferred
                            // instead of presented in two cases: no listener is registered, or the
                            // device is locked. In both cases the call is marked closed and handed
                            // to deferWake.
                            if (remote.active && remote.closeOnce == null) {
                                if (CallRegistry.listeners.isEmpty()) {
                                    remote.closed = true;
                                    CallRegistry.deferWake(session2, remote);
                                    return unit;
                                }
                                Context appCtx = CallRegistry.appContext;
                                if (appCtx == null) {
                                    // appContext must be set before this path runs; otherwise it
                                    // throws here.
                                    Intrinsics.throwUninitializedPropertyAccessException("appContext");
                                    throw null;
                                }
                                Object keyguardSvc = appCtx.getSystemService("keyguard");
                                keyguardSvc.getClass();
                                KeyguardManager keyguard = (KeyguardManager) keyguardSvc;
                                if (keyguard.isKeyguardLocked()) {
                                    remote.closed = true;
                                    CallRegistry.deferWake(session2, remote);
                                    return unit;
                                }
                            }
                            
                            if (!remote.closed) {
                                CallRecord record = remote.mediaEngine;
                                // A null record skips the expiry check. Otherwise the record must
                                // be valid at both the current wall-clock time and the
                                // elapsed-realtime value.
                                if (record == null || record.isValidAt(System.currentTimeMillis(), SystemClock.elapsedRealtime())) {
                                    // When an end was requested, only the call mode is applied
                                    // from the offer's sdp. Errors from that step are ignored, so
                                    // the wake still completes.
                                    if (remote.endRequested) {
                                        try {
                                            store.setCallMode(offer.sdp, remote.ready);
                                        } catch (Throwable t) {
                                            // ignored
                                        }
                                    } else {
                                        try {
                                            CallRegistry.presentCall(session2, remote, offer);
                                        } catch (Exception e) {
                                            // If presentCall throws, the failure is reported as
                                            // "present", an event is dispatched when a media
                                            // engine is attached, and the connection is ended as
                                            // FAILED unless its policy already says ended. The
                                            // wake then finishes with FAIL.
                                            CallRegistry.reportFailure(session2, remote, "present", e, null);
                                            if (remote.mediaEngine != null) {
                                                Context appCtx = CallRegistry.appContext;
                                                if (appCtx == null) {
                                                    Intrinsics.throwUninitializedPropertyAccessException("appContext");
                                                    throw null;
                                                }
                                                CallEventDispatcher.instance.dispatch(appCtx, "call_wake_present_failed", null);
                                            }
                                            CallAudioController conn = remote.connection;
                                            if (conn != null) {
                                                if (!conn.getPolicy().ended) {
                                                    connection = conn;
                                                }
                                                if (connection != null) {
                                                    connection.dispatchAction(EndReason.FAILED);
                                                }
                                            }
                                            CallRegistry.finishWake(session2, remote, offer, IncomingEndAction.FAIL);
                                        }
                                    }
                                    // Reached after either branch above, including a failed
                                    // present.
                                    CallRegistry.onWakeHandled(session2, remote);
                                    remote.maybeRenew();
                                    return unit;
                                }
                            }
                            
                            // Reached when the call is closed or its record has expired.
                            // "hint_expired" is reported only when the call is not already closed.
                            if (!remote.closed) {
                                CallRegistry.reportFailure(session2, remote, "hint_expired", null, "expired");
                            }
                            if (remote.mediaEngine != null) {
                                Context appCtx = CallRegistry.appContext;
                                if (appCtx == null) {
                                    Intrinsics.throwUninitializedPropertyAccessException("appContext");
                                    throw null;
                                }
                                CallEventDispatcher.instance.dispatch(appCtx, "call_wake_expired_unverified", null);
                            }
                            // timeoutTask must be non-null here. Its cancel provider loses its
                            // target, the link to it is cleared, and closed is reset to false
                            // before finishing with FAIL.
                            PluginHandler task = remote.timeoutTask;
                            LazyProvider cancel = (LazyProvider) task.secondary;
                            if (cancel != null) {
                                cancel.target = null;
                            }
                            task.secondary = null;
                            remote.closed = false;
                            CallRegistry.finishWake(session2, remote, offer, IncomingEndAction.FAIL);
                            return unit;
                        }
                        
                        // Failure path
                        CallRegistry.reportFailure(session2, remote, "verify", verifyError, null);
                        // Verification failed and was reported as "verify" above. The event is
                        // dispatched only when a media engine is attached.
                        if (remote.mediaEngine != null) {
                            Context appCtx = CallRegistry.appContext;
                            if (appCtx == null) {
                                Intrinsics.throwUninitializedPropertyAccessException("appContext");
                                throw null;
                            }
                            CallEventDispatcher.instance.dispatch(appCtx, "call_wake_verify_failed", null);
                        }
                        // An end-requested call is released. Otherwise an active or closing call
                        // is marked closed and deferred, and any other call is left as it is.
                        if (remote.endRequested) {
                            remote.released = true;
                            remote.release(false);
                        } else if (remote.closeOnce != null || remote.active) {
                            remote.closed = true;
                            CallRegistry.deferWake(session2, remote);
                        }
                    }
                }
                return unit;
        }
    }
}
