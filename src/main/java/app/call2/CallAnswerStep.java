/*
 * Handles the result of one answer-advance step for an incoming call and reports a RetryState to
 * onDone. It first checks that the call is still the registry's current session, owned by this
 * engine, and neither finished nor cancelled; if not, it only reports FINISHED. A successful
 * VoiceProgress updates the engine state and the audio connection. It then either tears the call
 * down for a terminal phase or reports READY. A failure is reported to CallRegistry, classified
 * into a RetryState and adjusted when the engine is renewing.
 */
package app.call2;

import android.os.SystemClock;

import kotlin.Unit;
import base.Outcome;
import base.OutcomeFailure;
import callbacks.UnaryFunction;
import callbacks.ValueSupplier;
import collections.ArrayUtils;
import app.media.CameraValidator;

/**
 * invoke takes an Outcome whose value is a VoiceProgress or a failure, calls onDone exactly once
 * on each branch, and returns Unit.
 */
public final class CallAnswerStep implements UnaryFunction {

    public final CallSession call;
    public final IncomingCall engine;
    public final UnaryFunction onDone;
    public final IncomingOffer candidate;
    /**
     * When false and the engine is renewing, CallException failures with ACCESS_DENIED are not
     * reported.
     */
    public final boolean releaseCancelled;

    public CallAnswerStep(CallSession call, IncomingCall engine, UnaryFunction onDone, IncomingOffer candidate, boolean releaseCancelled) {
        this.call = call;
        this.engine = engine;
        this.onDone = onDone;
        this.candidate = candidate;
        this.releaseCancelled = releaseCancelled;
    }

    @Override
    public final Object invoke(final Object value) {
        final IncomingCall engine = this.engine;
        RetryScheduler observer = engine.renewalState;
        final IncomingOffer candidate = this.candidate;
        final Outcome outcome = (Outcome) value;
        CallRegistry holder = CallRegistry.INSTANCE;
        final CallSession current = CallRegistry.current;
        final RetryState finished = RetryState.FINISHED;
        final CallSession call = this.call;
        final UnaryFunction onDone = this.onDone;
        if (current == call && call.token == engine && !call.finished && !call.cancelled) {
            final Object state = outcome.value;
            final Throwable error = Outcome.exceptionOf(state);
            if (error == null) {
                final VoiceProgress result = (VoiceProgress) state;
                final NativeCallStatus runtime = result.status;
                final String message = runtime.phase;
                engine.callState = runtime;
                Object stored;
                // If resolve throws, the error is wrapped in an OutcomeFailure, so the media
                // string from the result is stored instead.
                try {
                    stored = call.store.resolve(candidate.sdp);
                } catch (final Throwable failure) {
                    stored = new OutcomeFailure(failure);
                }
                final String fallback = result.media;
                engine.setState((String) (stored instanceof OutcomeFailure ? fallback : stored));
                final CallAudioController runnable = engine.connection;
                if (runnable != null) {
                    runnable.onStateChanged(message, engine.handle);
                }
                // ended and answered_elsewhere are the terminal phases; any other phase keeps the
                // call alive.
                if (ArrayUtils.asCollection(new String[]{"ended", "answered_elsewhere"}).contains(message)) {
                    final Throwable endError = result.cleanupFailure;
                    // A cleanup failure skips the whole teardown and passes its classified state
                    // to onDone in place of FINISHED.
                    if (endError != null) {
                        onDone.invoke(CallRegistry.classify(endError));
                    } else {
                        call.clock.setEndedAt(SystemClock.elapsedRealtime());
                        engine.ended = true;
                        final SecureBytes image = engine.socket;
                        if (image != null) {
                            image.close();
                        }
                        final CameraValidator checker = engine.closeOnce;
                        if (checker != null) {
                            final ValueSupplier cleanup = (ValueSupplier) checker.delegate;
                            // The flag makes the close-once cleanup run at most once, even if
                            // teardown is reached again.
                            if (!checker.flag) {
                                checker.flag = true;
                                cleanup.invoke();
                            }
                        }
                        onDone.invoke(finished);
                        // On the main thread the call is finished inline and its revision bumped;
                        // otherwise the same finishing is posted to mainHandler as
                        // SessionTask(call, 0).
                        if (call.onMainThread) {
                            call.finished = true;
                            call.revision += 1L;
                            CallRegistry.finish(call);
                        } else {
                            CallRegistry.mainHandler.post(new SessionTask(call, 0));
                        }
                    }
                } else {
                    if (result.continueDelivery) {
                        observer.schedule();
                    }
                    onDone.invoke(RetryState.READY);
                }
            } else {
                // A non-CallException has a null code, so it is always reported; only an
                // ACCESS_DENIED CallException during renewal without releaseCancelled goes
                // unreported.
                if (!releaseCancelled && engine.renewal) {
                    final CallException callError = error instanceof CallException ? (CallException) error : null;
                    if ((callError != null ? callError.code : null) != StorageErrorCode.ACCESS_DENIED) {
                        CallRegistry.report(call, engine, "answer_advance", error, null);
                    }
                } else {
                    CallRegistry.report(call, engine, "answer_advance", error, null);
                }
                final boolean renewal = engine.renewal;
                RetryState next = CallRegistry.classifyFailure(error);
                // Renewal turns BLOCKED into RETRY, so renewal_blocked is logged here only for
                // failures outside renewal.
                if (renewal && next == RetryState.BLOCKED) {
                    next = RetryState.RETRY;
                }
                if (next == RetryState.BLOCKED) {
                    CallRegistry.report(call, engine, "renewal_blocked", error, null);
                }
                onDone.invoke(next);
                // This check runs after onDone, so it reads observer.state as onDone left it; a
                // RETRY while that state is retry_required also logs renewal_blocked.
                if (next == RetryState.RETRY && observer.state.equals("retry_required")) {
                    CallRegistry.report(call, engine, "renewal_blocked", error, null);
                }
            }
        } else {
            onDone.invoke(finished);
        }
        return Unit.INSTANCE;
    }
}
