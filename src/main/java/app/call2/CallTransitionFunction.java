/*
 * A one-argument callback over a call session and its outgoing call, whose meaning depends on
 * kind. Kind 0 runs the registry transition for a current, unstarted call and reports the outcome
 * to the given callback. Kind 1 marks the call as closing. Kind 2 tears down video for an end
 * reason and, for user, declined or failed endings, updates the store and stops renewal. Any other
 * kind authorizes a digest through the store. The two-argument constructor builds kind 2.
 */
package app.call2;

import callbacks.UnaryFunction;
import collections.ArrayUtils;
import diagnostics.Analytics;
import lambdas.SessionAction;
import kotlin.Unit;

public final /* synthetic */ class CallTransitionFunction implements UnaryFunction {
    public final /* synthetic */ int kind;
    public final /* synthetic */ OutgoingCall negotiation;
    public final /* synthetic */ CallSession session;

    public /* synthetic */ CallTransitionFunction(CallSession session, OutgoingCall negotiation) {
        this.kind = 2;
        this.negotiation = negotiation;
        this.session = session;
    }

    @Override
    public final Object invoke(Object input) {
        int i = this.kind;
        CallSession session = this.session;
        OutgoingCall negotiation = this.negotiation;
        switch (i) {
            case 0:
                UnaryFunction callback = (UnaryFunction) input;
                CallRegistry callRegistry = CallRegistry.INSTANCE;
                // If the call was replaced, closed, started or released, the callback gets
                // FINISHED and no transition runs.
                if (CallRegistry.current != session || session.negotiation != negotiation || session.closed || session.started || negotiation.released) {
                    callback.invoke(RetryState.FINISHED);
                } else {
                    try {
                        // When an end was already requested, the store scope for this operation is
                        // dropped before the transition.
                        if (negotiation.endRequested) {
                            session.store.dropScope(negotiation.connection.operationId);
                        }
                        CallAudioController controls = negotiation.audioControls;
                        // Cleanup receives the audio lease only when the policy has a session, is
                        // not ended and a voice service is attached; otherwise it receives null.
                        CallAudioLease lease = null;
                        if (controls != null) {
                            CallAudioLease policyLease = controls.getPolicy().session;
                            if (policyLease != null && !controls.getPolicy().ended && controls.voiceService != null) {
                                lease = policyLease;
                            }
                        }
                        boolean closing = negotiation.closing;
                        // closing is read here, before the transition runs, and handed to
                        // NegotiationCleanup.
                        CallRegistry.runTransition(callRegistry, null, session, null, new SessionAction(session, negotiation, callback, 4), null, new NegotiationCleanup(session, negotiation, closing, lease), 108);
                    } catch (Exception e) {
                        // An exception becomes a failure result for the callback instead of
                        // propagating.
                        callback.invoke(CallRegistry.failureOf(e));
                    }
                }
                return Unit.INSTANCE;
            case 1:
                String id = (String) input;
                // Closing is refused, with an analytics failure and a null result, if the call is
                // no longer current, is closed or hung up, or already has an end requested.
                if (CallRegistry.current != session || session.negotiation != negotiation || session.closed || session.hungUp || negotiation.endRequested) {
                    Analytics.fail("Check failed.");
                    return null;
                }
                negotiation.closing = true;
                CallRegistry callRegistry2 = CallRegistry.INSTANCE;
                CallRegistry.beginClosing(session, negotiation);
                return Unit.INSTANCE;
            case 2:
                OutgoingCall callSession3 = negotiation;
                EndReason reason = (EndReason) input;
                VideoTrackBinder videoControls = callSession3.videoControls;
                OutgoingIntent outgoingIntent = callSession3.connection;
                // Video teardown happens for every reason, including reasons that do not end the
                // call below.
                if (videoControls != null) {
                    videoControls.dispose();
                }
                callSession3.videoControls = null;
                CameraStateChannel cameraStateChannel = callSession3.videoState;
                if (cameraStateChannel != null) {
                    cameraStateChannel.resetState();
                }
                // Only USER, DECLINED and FAILED end an unreleased call; REMOTE, for example, only
                // tears down video here.
                if (!callSession3.released && ArrayUtils.listOf(new EndReason[]{EndReason.USER, EndReason.DECLINED, EndReason.FAILED}).contains(reason)) {
                    callSession3.endRequested = true;
                    try {
                        // A failed call keeps its foreground entry, set to state 4 under the state
                        // lock, while user or declined endings drop the scope.
                        if (reason == EndReason.FAILED) {
                            ForegroundCallScope scope = session.store;
                            String operationId = outgoingIntent.operationId;
                            scope.getClass();
                            synchronized (scope.stateLock) {
                                scope.getForegroundCall(operationId).setState(4);
                            }
                        } else {
                            session.store.dropScope(outgoingIntent.operationId);
                        }
                    } catch (Throwable th) {
                        // Ending the call is best effort; the renewal timer is cancelled regardless.
                    }
                    // This is reached even when the store update throws, because that exception is
                    // swallowed above.
                    callSession3.renewalTimer.stop();
                }
                return Unit.INSTANCE;
            default:
                byte[] digest = (byte[]) input;
                ForegroundCallScope scope2 = session.store;
                String operationId2 = negotiation.connection.operationId;
                scope2.getClass();
                // Authorization kind 1 runs in the store's exclusive section, and its result is
                // returned as a NativeCallStatus.
                return (NativeCallStatus) scope2.runExclusive(new AuthorizationCallable(scope2, operationId2, digest, 1));
        }
    }

    /**
     * Lets callers choose any kind, unlike the two-argument constructor, which always builds kind
     * 2.
     */
    public /* synthetic */ CallTransitionFunction(CallSession session, OutgoingCall negotiation, int kind) {
        this.kind = kind;
        this.session = session;
        this.negotiation = negotiation;
    }
}
