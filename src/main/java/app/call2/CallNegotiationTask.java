/*
 * Starts media for a call along one of two parallel paths, chosen by mode. Mode 0 works from a
 * background call entry and needs a lease tagged winner for the offer's call id. Any other mode
 * works from session state and needs a lease tagged caller. Both paths check the media kind,
 * attach the lease context to an idle RTC owner, bind preparation actions, get a lease through the
 * RPC client's exclusive runner, take the prepared ICE configuration and start the RTC owner with
 * connection callbacks. An early Unit means a busy owner, no lease, or nothing prepared.
 */
package app.call2;

import app.call.ActionRunner;
import analytics.Analytics;
import camera.session.CleanupTicketHolder;
import checks.Requirements;
import app.core.ShareStore;
import callbacks.UnaryFunction;
import callbacks.ValueSupplier;

import java.util.concurrent.ExecutorService;

public final class CallNegotiationTask implements of.a_2 {
    public final int mode;
    public final ForegroundCallScope session;
    public final String callId;
    public final CallAudioLease context;
    public final of.a_2 onSuccess;
    public final CleanupTicketHolder observer;
    public final of.l_2 onFailure;
    public final ExecutorService executor;
    public final of.l_2 onError;
    public final of.a_2 onDone;
    /**
     * The callbacks are stored as of.a_2 and of.l_2 but are cast to ValueSupplier and
     * UnaryFunction at start, so the objects passed in must implement both types.
     */
    public CallNegotiationTask(ForegroundCallScope session, String callId, CallAudioLease context, of.a_2 onSuccess, CleanupTicketHolder observer, of.l_2 onFailure, ExecutorService executor, of.l_2 onError, of.a_2 onDone, int mode) {
        this.mode = mode;
        this.session = session;
        this.callId = callId;
        this.context = context;
        this.onSuccess = onSuccess;
        this.observer = observer;
        this.onFailure = onFailure;
        this.executor = executor;
        this.onError = onError;
        this.onDone = onDone;
    }

    @Override
    public final Object a() {
        switch (mode) {
            case 0: {
                BackgroundCall entry = session.getBackgroundCall(callId);
                // The held call is checked here, again after the lease is obtained, and again
                // before credentials are used, so a closed held call stops the sequence at each of
                // those points.
                session.ensureHeldCallOpen();
                // Only the audio and video media types pass; anything else throws before the RTC
                // owner is touched.
                if (!kotlin.collections.SetsKt.setOf(new String[]{"audio", "video"})
                        .contains(entry.host.offer.mediaType)) {
                    Requirements.throwIllegalArgument("Failed requirement.");
                    return null;
                }
                // An RTC owner that is not idle is already in use, so nothing is attached or bound
                // again.
                if (!entry.rtcOwner.isIdle()) return kotlin.Unit.INSTANCE;
                entry.rtcOwner.attach(context);
                ShareStore localCertificateDer = session.activeSession;
                // The owner is already attached at this point, so a missing active session throws
                // after attach has happened.
                if (localCertificateDer == null) {
                    Requirements.throwIllegalArgument("Required value was null.");
                    return null;
                }
                // The epoch binding and both bound actions use this same active session value.
                BindingState dtlsCerts = session.cryptoSession.requireActiveEpoch(
                        localCertificateDer);
                entry.preparation.bind(
                        new CallTaskAction(
                                session,
                                localCertificateDer,
                                dtlsCerts, 0),
                        new LookupAction(
                                observer,
                                session,
                                localCertificateDer, 0),
                        onSuccess);
                NativeCall nativeSession = session.getRpcClient();
                CallV2Handle localOwner = null;
                // Registration is read under stateLock and must be set; a null registration throws
                // inside the lock.
                synchronized (session.stateLock) {
                    localOwner = session.registration;
                    if (localOwner == null)
                        throw new IllegalArgumentException("Required value was null.");
                }
                String nodeId = entry.rtcOwner.id;
                // The exclusive runner yields a lease or null. Null returns Unit before the
                // prepared configuration is taken.
                MediaLease authorizedWinner = (MediaLease) nativeSession.runExclusive(
                        new ActionRunner(
                                nodeId, localOwner, nativeSession, 20));
                if (authorizedWinner == null) return kotlin.Unit.INSTANCE;
                session.ensureHeldCallOpen();
                // The lease must be tagged winner and belong to this offer's call id. Otherwise an
                // error is reported and null is returned, leaving the prepared configuration
                // untaken.
                if (!kotlin.jvm.internal.Intrinsics.areEqual(authorizedWinner.sourceTag, "winner")
                        || !authorizedWinner.sessionTag.equals(entry.host.offer.callId)) {
                    Analytics.error("Check failed.");
                    return null;
                }
                // Hands over the prepared configuration; null means there is nothing to start.
                IceConfiguration externallyAcceptedOnly = entry.preparation.take();
                if (externallyAcceptedOnly == null) return kotlin.Unit.INSTANCE;
                try {
                    session.ensureHeldCallOpen();
                    externallyAcceptedOnly.useCredentials(new ListStringCallback());
                    // If the context went inactive during accept, this throw still reaches closeFinally
                    // with the failure.
                    if (!context.isActive()) throw new IllegalStateException("Check failed.");
                    // The owner start receives an action runner and a connection factory that
                    // carry all the callbacks, the executor and the taken configuration.
                    entry.rtcOwner.start(
                            new ActionRunner(
                                    session,
                                    authorizedWinner,
                                    entry, 11),
                            new CallConnectionFactory(
                                    session,
                                    authorizedWinner,
                                    (ValueSupplier) onSuccess, (UnaryFunction) onFailure,
                                    externallyAcceptedOnly, executor, (UnaryFunction) onError, (ValueSupplier) onDone, 0));
                } catch (Throwable failure) {
                    // On any failure, closeFinally gets the slot and the failure before the rethrow; on
                    // success it gets null.
                    try {
                        throw failure;
                    } finally {
                        kotlin.jdk7.AutoCloseableKt.closeFinally(externallyAcceptedOnly, failure);
                    }
                }
                // Only the success path reaches here, closing with no cause, because the catch
                // always rethrows.
                kotlin.jdk7.AutoCloseableKt.closeFinally(externallyAcceptedOnly, null);
                return kotlin.Unit.INSTANCE;
            }
            // Same sequence as mode 0, but using session state and its buffer, and the lease is
            // checked only for the caller tag, with no call id comparison.
            default: {
                SessionState state = session.getSessionState(callId);
                session.ensureHeldCallOpen();
                if (!kotlin.collections.SetsKt.setOf(new String[]{"audio", "video"})
                        .contains(state.config.kind)) {
                    Requirements.throwIllegalArgument("Failed requirement.");
                    return null;
                }
                if (!state.rtcOwner.isIdle()) return kotlin.Unit.INSTANCE;
                state.rtcOwner.attach(context);
                ShareStore localCertificateDer = session.activeSession;
                if (localCertificateDer == null) {
                    Requirements.throwIllegalArgument("Required value was null.");
                    return null;
                }
                BindingState dtlsCerts = session.cryptoSession.requireActiveEpoch(
                        localCertificateDer);
                state.buffer.bind(
                        new CallTaskAction(
                                session,
                                localCertificateDer,
                                dtlsCerts, 1),
                        new LookupAction(
                                observer,
                                session,
                                localCertificateDer, 1),
                        onSuccess);
                NativeCall nativeCall = session.getRpcClient();
                CallV2Handle currentOwner = null;
                synchronized (session.stateLock) {
                    currentOwner = session.registration;
                    if (currentOwner == null)
                        throw new IllegalArgumentException("Required value was null.");
                }
                String nodeId = state.rtcOwner.id;
                MediaLease currentCall = (MediaLease) nativeCall.runExclusive(
                        new ActionRunner(nodeId, currentOwner, nativeCall, 20));
                if (currentCall == null) return kotlin.Unit.INSTANCE;
                session.ensureHeldCallOpen();
                if (!kotlin.jvm.internal.Intrinsics.areEqual(currentCall.sourceTag, "caller")) {
                    Analytics.error("Check failed.");
                    return null;
                }
                // If take returns null, nothing is started and nothing needs closing.
                IceConfiguration externallyAcceptedOnly = state.buffer.take();
                if (externallyAcceptedOnly == null) return kotlin.Unit.INSTANCE;
                try {
                    session.ensureHeldCallOpen();
                    externallyAcceptedOnly.useCredentials(new ListStringCallback());
                    if (!context.isActive()) throw new IllegalStateException("Check failed.");
                    state.rtcOwner.start(
                            new ActionRunner(
                                    session, currentCall,
                                    state, 15),
                            new CallConnectionFactory(
                                    session,
                                    currentCall,
                                    (ValueSupplier) onSuccess, (UnaryFunction) onFailure,
                                    externallyAcceptedOnly, executor, (UnaryFunction) onError, (ValueSupplier) onDone, 1));
                } catch (Throwable failure) {
                    try {
                        throw failure;
                    } finally {
                        kotlin.jdk7.AutoCloseableKt.closeFinally(externallyAcceptedOnly, failure);
                    }
                }
                // As in mode 0, only the success path reaches this close with no cause.
                kotlin.jdk7.AutoCloseableKt.closeFinally(externallyAcceptedOnly, null);
                return kotlin.Unit.INSTANCE;
            }
        }
    }
}
