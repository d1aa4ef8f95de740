/*
 * Completes one asynchronous call-session step and reports it through a callback, choosing
 * behaviour by mode. Mode 0 finishes a release: unless the result value is an xe.f_2, it marks the
 * session released, closes its socket, runs the close action once and saves an outgoing
 * CallSession, then passes released on. Every other mode reads an offer result and answers READY,
 * a classified failure state or FINISHED. In the finishing case it may post a missed-call notice,
 * ends the audio connection and marks the session closed before CallRegistry.finish. The callback
 * is skipped only when the notice path runs off the main thread or finds no app context.
 */
package app.call2;

import android.content.Context;
import android.os.Looper;
import android.os.SystemClock;

import app.media.CameraValidator;
import ke.CallTransport;
import app.core.ListenerList;
import vc.Analytics;

import java.util.LinkedHashMap;

/**
 * Result callback for a call session. Mode 0 handles release. Every other mode handles an offer
 * result and reports a RetryState.
 */
public final class IncomingCallResultHandler implements of.l_2 {
    public final int mode;
    public final IncomingCall call;
    public final CallSession store;
    /**
     * Receives one value on every path that returns Unit: a Boolean in mode 0 and a RetryState
     * otherwise.
     */
    public final of.l_2 callback;

    public IncomingCallResultHandler(IncomingCall call, CallSession store, of.l_2 callback, int mode) {
        this.mode = mode;
        this.call = call;
        this.store = store;
        this.callback = callback;
    }

    @Override
    public final Object c(Object result) {
        int mode = this.mode;
        kotlin.Unit unit = kotlin.Unit.INSTANCE;

        of.l_2 callback = this.callback;
        CallSession store = this.store;
        IncomingCall active = this.call;

        switch (mode) {
            case 0:
                // Cleanup runs only when the result value is not an xe.f_2. The callback below
                // fires either way.
                if (!(((xe.g) result).n instanceof xe.f_2)) {

                    // The transport entry is touched only when no offer was ever inspected, so
                    // sessions with callInfo keep their registry entry here.
                    if (active.callInfo == null) {
                        String error = active.lastError;
                        // The engine entry is removed from the transport table only for a call
                        // with no callInfo whose last error starts with "inline:".
                        if (error != null && wf.o.P(error, "inline:", false)) {
                            CallRecord engine = active.mediaEngine;
                            if (engine != null) {
                                CallTransport transport = CallRegistry.transports;
                                // getClass() only forces a NullPointerException if the transports
                                // table is null.
                                transport.getClass();
                                ((LinkedHashMap) transport.entries).remove(engine.key());
                            }
                        }
                    }

                    // Unlike IncomingCall.release, this cleanup leaves mediaSession, connection
                    // and renewalState as they are.
                    active.released = true;

                    SecureBytes socket = active.socket;
                    if (socket != null) {
                        socket.close();
                    }

                    // This shares the closeOnce flag with IncomingCall.release, so the action runs
                    // once across both paths.
                    CameraValidator closeOnce = active.closeOnce;
                    if (closeOnce != null) {
                        // Runs the wrapped action at most once
                        of.a_2 once = (of.a_2) closeOnce.delegate;
                        if (!closeOnce.flag) {
                            closeOnce.flag = true;
                            once.a();
                        }
                    }

                    // Only outgoing sessions are marked closed and saved. startTime is raised by
                    // one before the save.
                    if (store.outgoing) {
                        store.closed = true;
                        // The increment happens before the save, so the saved record already
                        // carries the new value; for example, 41 is saved as 42.
                        store.startTime += 1L;
                        CallRegistry.save(store);
                    }
                }

                // Reports the current released flag, whether or not cleanup ran.
                callback.c(active.released);
                return unit;
            default:
                xe.g callResult = (xe.g) result;
                IncomingCall state = active;

                // A session already closed finishes at once. While an answer or end is requested,
                // the result is ignored and READY is reported.
                if (state.closed) {
                    // A session closed by an earlier finishing result lands here, so each later
                    // result repeats finish and reports FINISHED again.
                    CallRegistry.finish(store, state);
                    callback.c(RetryState.FINISHED);
                } else if (!state.answerRequested && !state.endRequested) {

                    Object value = callResult.n;
                    // A non-null failure takes the classify branch below; null means value holds
                    // the offer.
                    Throwable failure = xe.g.a(value);

                    if (failure == null) {
                        // getClass() throws if a success carries a null value, before the cast is
                        // reached.
                        value.getClass();
                        OfferPayload offer = (OfferPayload) value;
                        String stripped = offer.status;
                        // localAccepted is offer.missed. It both blocks the ringing-window retry
                        // and enables the missed-call notice.
                        boolean localAccepted = offer.missed;
                        // A pending offer moves audio from ringing to idle and is retried later.
                        if (OfferPayload.isPending(offer)) {
                            CallAudioController callAudioController = active.connection;
                            if (callAudioController != null) {
                                callAudioController.onStateChanged("ringing", "idle");
                            }

                            // READY here asks for a retry; nothing is finished or closed.
                            callback.c(RetryState.READY);

                        } else {
                            Number startTime = active.startTime;
                            boolean hasStartTime = startTime != null;

                            // The local window is open while elapsedRealtime is below startTime.
                            // For example, with startTime 10000 and now 9500, an offer still
                            // "ringing" and not missed is retried as READY instead of ending the
                            // call.
                            boolean localAnswered =
                                    startTime != null &&
                                            SystemClock.elapsedRealtime() < startTime.longValue();

                            // All four conditions must hold for READY. For example, a missed offer
                            // inside the window, or any status other than "ringing", falls through
                            // to ending the call.
                            if (hasStartTime && localAnswered && !localAccepted && stripped.equals("ringing")) {
                                callback.c(RetryState.READY);
                            } else {

                                ListenerList listeners = active.eventBus;
                                CallAudioController connection = active.connection;

                                // Example: a connection whose policy.started is false gives true.
                                // If started is true and startTime is null, the result is false
                                // and no notice is posted.
                                boolean canNotify =
                                        (connection != null && !connection.getPolicy().started)
                                                || hasStartTime;

                                boolean suppressed = active.answerRequested || active.endRequested;

                                if (!suppressed) {
                                    CallAudioController connectionController = active.connection;
                                    if (connectionController != null) {
                                        PromptState muteGuard = connectionController.muteGuard;
                                        if (muteGuard != null && muteGuard.requested) {
                                            suppressed = true;
                                        }
                                    }
                                }

                                // Posts the missed-call notification at most once per listener
                                // list. It requires a missed offer and is skipped when an answer,
                                // end or mute guard was requested.
                                if (!listeners.notified && localAccepted && canNotify && !suppressed) {
                                    // The flag is set before posting, so later results for this
                                    // session never post a second notice, even when this one ends
                                    // up not being posted.
                                    listeners.notified = true;

                                    // A missing app context is fatal here.
                                    Context context = CallRegistry.appContext;
                                    if (context == null) {
                                        kotlin.jvm.internal.Intrinsics.throwUninitializedPropertyAccessException("appContext");
                                        throw null;
                                    }

                                    xe.e_2 installation = store.store.activeStore;

                                    String string = offer.conversationId;
                                    String callId = active.callId;
                                    // callId comes from the session, while conversationId and
                                    // mediaType come from the offer.
                                    String mediaType = offer.mediaType;

                                    // Must run on the main thread, where cancelMissedCalls changes
                                    // generation. Off the main thread it logs and returns null,
                                    // skipping both finish and callback.
                                    if (!kotlin.jvm.internal.Intrinsics.areEqual(Looper.myLooper(), Looper.getMainLooper())) {
                                        Analytics.fail("Check failed.");
                                        return null;
                                    }

                                    // With no installation, no notice is posted, yet the call is
                                    // still ended and finished below.
                                    if (installation != null) {
                                        // Captured now, so a cancel that happens before the caller
                                        // resolves makes the notifier skip its post.
                                        long generation = CallNotifications.generation;

                                        // Flag 8 drops the callback argument. The conversation ID
                                        // travels as payloadData.
                                        CallNotifications.resolveCaller(
                                                context,
                                                installation,
                                                string,
                                                null,
                                                new MissedCallNotifier(
                                                        generation,
                                                        context,
                                                        installation,
                                                        callId,
                                                        mediaType
                                                ),
                                                8
                                        );
                                    }
                                }

                                // The audio connection is ended whether or not a notice was
                                // posted; a missing connection skips only this step.
                                CallAudioController controller2 = active.connection;
                                if (controller2 != null) {
                                    // "answered_elsewhere" ends with ELSEWHERE. Any other status
                                    // ends with REMOTE.
                                    controller2.dispatchAction(
                                            stripped.equals("answered_elsewhere")
                                                    ? EndReason.ELSEWHERE
                                                    : EndReason.REMOTE
                                    );
                                }

                                // Marked closed before finish, so any result arriving afterwards
                                // takes the closed branch at the top.
                                active.closed = true;

                                CallRegistry.finish(store, active);
                                callback.c(RetryState.FINISHED);
                            }
                        }

                    } else {
                        // Only BLOCKED failures are reported, but every classified state is passed
                        // to the callback.
                        RetryState state2 = CallRegistry.classifyFailure(failure);

                        if (state2 == RetryState.BLOCKED) {
                            CallRegistry.reportFailure(
                                    store,
                                    active,
                                    "renewal_blocked",
                                    failure,
                                    null
                            );
                        }

                        callback.c(state2);
                    }

                } else {
                    callback.c(RetryState.READY);
                }
                // Every path that reaches here has already called the callback exactly once.
                return unit;
        }
    }
}
