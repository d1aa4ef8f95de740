/*
 * Holds three call-state steps for an incoming call in one UnaryFunction, and the branch field
 * picks which one invoke runs. Branch 0 checks that the session still owns the call, then drops
 * it, dispatches a result handler or dispatches an answer step through CallRegistry, reporting a
 * RetryState to the callback it receives. Branch 1 stores a received call id on the scope's
 * background call record and marks the call as answer-requested. Any other branch first tears down
 * the call's media and worker. It then maps an EndReason to an IncomingEndAction and ends, removes
 * or reschedules the call.
 */
package app.call2;

import android.os.SystemClock;

import app.call.CallTask;
import app.call.dispatch.DispatchCallable;
import callbacks.UnaryFunction;
import callbacks.ValueSupplier;
import diagnostics.Analytics;
import kotlin.Unit;
import media.effect.DispatchRunnable;

public final class CallStateTransition implements UnaryFunction {
    /**
     * Picks the invoke branch; the three-argument constructor always sets it to 2, the end-reason
     * handling.
     */
    public final int branch;
    public final IncomingCall call;
    public final CallSession session;
    public final IncomingOffer params;

    public CallStateTransition(CallSession callSession, IncomingCall callSession2, IncomingOffer incomingOffer) {
        this.branch = 2;
        this.call = callSession2;
        this.session = callSession;
        this.params = incomingOffer;
    }

    @Override
    public final Object invoke(Object obj) {
        CallRegistry callRegistry = CallRegistry.INSTANCE;
        switch (this.branch) {
            case 0:
                // Branch 0 receives the callback for the resulting RetryState; each path either
                // invokes it here or passes it to the handler it dispatches.
                UnaryFunction unaryFunction = (UnaryFunction) obj;
                RetryState finished = RetryState.FINISHED;
                // The call is handled only while the session is the registry's current one, the
                // call is still its remote call, and none of them is closed, started or released;
                // otherwise the callback just gets FINISHED.
                if (CallRegistry.current == this.session && this.session.remoteState == this.call && !this.session.closed && !this.session.started && !this.call.released) {
                    try {
                        // A call already marked closed is removed from the registry and reported
                        // as FINISHED without dispatching anything.
                        if (this.call.closed) {
                            CallRegistry.removeCall(this.session, this.call);
                            unaryFunction.invoke(finished);
                        } else if ((this.call.closeOnce != null || this.call.active) && (!this.call.answerRequested && !this.call.endRequested)) {
                            // Reached when the call has a close handle or is active and neither an
                            // answer nor an end has been requested; the result handler delivers
                            // the outcome later.
                            CallRegistry.dispatch(callRegistry, null, this.session, null, new IncomingCallResultHandler(this.call, this.session, unaryFunction, 1), null, new DispatchCallable(this.session, 19, this.params), 108);
                        } else {
                            // Only an end request updates the stored call mode for this offer
                            // before the answer step is dispatched.
                            if (this.call.endRequested) {
                                this.session.store.setCallMode(this.params.sdp, this.call.ready);
                            }
                            CallAudioController callAudioController = this.call.connection;
                            CallAudioLease callAudioLease;
                            if (callAudioController != null) {
                                CallAudioLease lease = callAudioController.getPolicy().session;
                                // The lease is used only while the policy is live and the controller has a peer.
                                callAudioLease = lease == null || callAudioController.getPolicy().ended || callAudioController.peer == null ? null : lease;
                            } else {
                                callAudioLease = null;
                            }
                            // The end flag is copied as a primitive here, so the answer step sees
                            // its value at dispatch time.
                            boolean endRequested = this.call.endRequested;
                            CallRegistry.dispatch(callRegistry, null, this.session, null, new CallAnswerStep(this.session, this.call, unaryFunction, this.params, endRequested), null, new CallTask(this.session, this.params, this.call, callAudioLease, 5), 108);
                        }
                    } catch (Exception e) {
                        // Failures are classified into a RetryState, and an end request turns
                        // BLOCKED into RETRY: endRequested=true with BLOCKED gives RETRY, while
                        // endRequested=false passes BLOCKED through unchanged.
                        boolean endRequested = this.call.endRequested;
                        RetryState retryState = CallRegistry.classifyError(e);
                        unaryFunction.invoke(endRequested && retryState == RetryState.BLOCKED ? RetryState.RETRY : retryState);
                    }
                } else {
                    unaryFunction.invoke(finished);
                }
                return Unit.INSTANCE;
            case 1:
                // Branch 1 takes the call id; its guard adds "not hung up" and "no end requested"
                // to the ownership checks of branch 0.
                String callId = (String) obj;
                if (CallRegistry.current == this.session && this.session.remoteState == this.call && !this.session.closed && !this.session.hungUp && !this.call.endRequested && !this.call.closed) {
                    ForegroundCallScope foregroundCallScope = this.session.store;
                    String str = this.params.sdp;
                    foregroundCallScope.getClass();
                    // The call id is written under the scope's state lock, together with a value
                    // read as a double from the context's supplier.
                    synchronized (foregroundCallScope.stateLock) {
                        BackgroundCall foregroundCall = foregroundCallScope.getBackgroundCall(str);
                        foregroundCall.setCallId(callId, ((Number) ((ValueSupplier) foregroundCallScope.context.supplier).invoke()).doubleValue());
                    }
                    // Once answerRequested is set, later branch-0 runs take the answer path, and
                    // the end branch maps ordinal 0 to HANGUP instead of DECLINE.
                    this.call.answerRequested = true;
                    this.call.renewalState.resume();
                    return Unit.INSTANCE;
                }
                // When the guard fails, the branch reports a failed check and returns null instead
                // of Unit.
                Analytics.fail("Check failed.");
                return null;
            default:
                IncomingEndAction hangup = IncomingEndAction.HANGUP;
                IncomingEndAction fail = IncomingEndAction.FAIL;
                IncomingEndAction endReason = IncomingEndAction.NONE;
                IncomingEndAction decline = IncomingEndAction.DECLINE;
                // Media teardown runs before the end action is chosen, and the mediaSession field
                // is cleared even when it was already null.
                EndReason trigger = (EndReason) obj;
                IncomingCall callSession2 = this.call;
                VideoTrackBinder videoTrackBinder = callSession2.mediaSession;
                if (videoTrackBinder != null) {
                    videoTrackBinder.dispose();
                }
                callSession2.mediaSession = null;
                CameraStateChannel peerSession = callSession2.worker;
                if (peerSession != null) {
                    peerSession.release();
                }
                boolean z = callSession2.answerRequested;
                boolean z2 = callSession2.closeOnce != null || callSession2.active;
                // EndReason ordinal 0 gives HANGUP if an answer was requested and DECLINE
                // otherwise; 1 gives DECLINE; 2 gives FAIL; 6 gives DISCARD only for an active
                // call, or one with a close handle, that has no answer request; every other
                // ordinal leaves NONE.
                int ordinal = trigger.ordinal();
                if (ordinal != 0) {
                    if (ordinal != 1) {
                        if (ordinal != 2) {
                            if (ordinal == 6 && z2 && !z) {
                                endReason = IncomingEndAction.DISCARD;
                            }
                        } else {
                            endReason = fail;
                        }
                    } else {
                        endReason = decline;
                    }
                } else if (z) {
                    endReason = hangup;
                } else {
                    endReason = decline;
                }
                // The case numbers are IncomingEndAction ordinals, so reordering that enum changes which
                // branch runs.
                switch (endReason.ordinal()) {
                    case 0:
                        return Unit.INSTANCE;
                    case 1:
                        // Each of these cases ends the call through the registry with one fixed
                        // action.
                        CallRegistry.endCall(this.session, this.call, this.params, decline);
                        return Unit.INSTANCE;
                    case 2:
                        CallRegistry.endCall(this.session, this.call, this.params, hangup);
                        return Unit.INSTANCE;
                    case 3:
                        CallRegistry.endCall(this.session, this.call, this.params, fail);
                        return Unit.INSTANCE;
                    case 4:
                        // An unreleased call is dropped unless it only expired, has no pending
                        // interaction and is not yet closed; in that case its lifetime is extended
                        // instead.
                        if (!this.call.released) {
                            // Pending interaction means an answer or end request, or a mute prompt
                            // that the connection has marked as requested.
                            boolean z3 = this.call.answerRequested || this.call.endRequested;
                            if (!z3) {
                                CallAudioController callAudioController2 = this.call.connection;
                                if (callAudioController2 != null) {
                                    PromptState promptState = callAudioController2.muteGuard;
                                    z3 = promptState != null && promptState.requested;
                                } else {
                                    z3 = false;
                                }
                            }
                            if (trigger != EndReason.EXPIRED || z3 || this.call.closed) {
                                this.call.closed = true;
                                CallRegistry.removeCall(this.session, this.call);
                            } else {
                                // An expired call with no interaction gets a start time 15000 ms
                                // ahead and a rescheduled timeout. A follow-up task is posted
                                // 16000 ms later, one second past that new start time.
                                this.call.startTime = SystemClock.elapsedRealtime() + 15000L;
                                CallRegistry.scheduleTimeout(this.session, this.call);
                                CallRegistry.mainHandler.postDelayed(new DispatchRunnable(this.session, 24, this.call), 16000L);
                            }
                        }
                        return Unit.INSTANCE;
                    default:
                        // Any other action ordinal is reported as unreachable and yields null.
                        Analytics.unreachable();
                        return null;
                }
        }
    }

    /**
     * General constructor; the branch value decides which invoke case runs.
     */
    public CallStateTransition(CallSession callSession, IncomingCall callSession2, IncomingOffer incomingOffer, int i) {
        this.branch = i;
        this.session = callSession;
        this.call = callSession2;
        this.params = incomingOffer;
    }
}
