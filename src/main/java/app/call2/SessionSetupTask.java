/*
 * Runs one of two call setup paths, chosen by mode. Mode 0 opens the store from the id and
 * payload. Under stateLock it checks that no call is active and that the offer accepts the
 * provider's current value, then records a new BackgroundCall with a random UUID. Any failure
 * closes the store and rethrows. Any other mode takes the background call for id. When the store
 * is synchronized, has a registered scope and has an active session, it either reuses the ringing
 * credential or resubmits the payload. It then obtains a CallV2Handle, stores it as the
 * registration and returns getCallStatus().
 */
package app.call2;

import java.util.Objects;
import java.util.UUID;

import analytics.Analytics;
import app.call.ActionRunner;
import app.call.CallTask;
import app.call.dispatch.DispatchCallable;
import app.core.ShareStore;
import app.crypto.mac.KeyProtoHandler;
import callbacks.ValueSupplier;
import camera.session.CleanupTicketHolder;
import lang.Pair2;
import media.effect.CallContext;

/**
 * Mode 0 opens a background call from the stored payload; the other mode
 * prepares an incoming call for answering, reusing the ringing call where
 * possible.
 */
public final class SessionSetupTask implements ValueSupplier {
    public final int mode;
    public final ForegroundCallScope store;
    public final String id;
    public final byte[] payload;
    public final CleanupTicketHolder provider;

    public SessionSetupTask(ForegroundCallScope store, String id, byte[] payload, CleanupTicketHolder provider, int mode) {
        this.mode = mode;
        this.store = store;
        this.id = id;
        this.payload = payload;
        this.provider = provider;
    }

    @Override
    public final Object invoke() {
        switch (mode) {
            case 0: {
                String id = this.id;
                byte[] payload = this.payload;
                CleanupTicketHolder provider = this.provider;
                // openStore runs before the try block, so if it throws there is no store to close.
                OfferPayload info = store.openStore(id, payload, null);
                try {
                    IncomingOffer holder;
                    // The checks and the write of backgroundCall happen in one stateLock hold, so
                    // they are not interleaved with other code holding that lock.
                    synchronized (store.stateLock) {
                        store.checkState();
                        store.assertNoActiveCall();
                        // The supplier must yield a Number. For example, if it returns 0.5 and
                        // info does not accept 0.5, setup fails with "Check failed." and the store
                        // is closed.
                        if (!info.accepts(((Number) ((ValueSupplier) provider.supplier).invoke()).doubleValue())) {
                            throw new IllegalStateException("Check failed.");
                        }
                        holder = new IncomingOffer(Objects.requireNonNull(UUID.randomUUID().toString()), info);
                        store.sequenceCounter.setForeground(false);
                        store.backgroundCall = new BackgroundCall(holder);
                    }
                    return holder;
                } catch (Exception e) {
                    // Errors during cleanup are ignored, so the original exception is the one
                    // rethrown.
                    try {
                        store.closeStore();
                    } catch (Exception ignored) {}
                    throw e;
                }
            }
            default: {
                String id = this.id;
                byte[] payload = this.payload;
                CleanupTicketHolder provider = this.provider;
                BackgroundCall call = store.getBackgroundCall(id);
                Object localResult = null;
                // Both flags and an active session are needed. Otherwise control goes to the
                // branches that report "Check failed." or "Required value was null.".
                if (store.synchronizedFlag && store.scopeRegistered) {
                    ShareStore shareStore = store.activeSession;
                    if (shareStore != null) {
                        // reused is kept as 0 or 1 so it can go straight into the trace record as
                        // its value.
                        int reused = store.tryReuseCredential(call.host.offer.callId, payload) ? 1 : 0;
                        CallContext guard = CallTrace.guard;
                        CallTrace telemetry = CallContext.current();
                        if (telemetry != null) {
                            telemetry.record(0, reused, "incoming.reuse_ringing", "event");
                        }
                        // When the ringing credential cannot be reused, the old store is closed
                        // and the payload is submitted fresh.
                        if (reused == 0) {
                            store.closeStore();
                            store.submitPayload(payload);
                        }
                        // If a call is already held, the existing registration is handed to a
                        // CallTask on the RPC client and no new handle is made. stateLock is held
                        // only while registration is read.
                        if (store.callHeld) {
                            NativeCall rpc = store.getRpcClient();
                            CallAccountAuthority authority = store.cryptoSession;
                            CallV2Handle registration;
                            synchronized (store.stateLock) {
                                registration = store.registration;
                                if (registration == null) {
                                    throw new IllegalArgumentException("Required value was null.");
                                }
                            }
                            authority.getClass();
                            rpc.runExclusive(new CallTask(registration, rpc, authority, shareStore, 8));
                        } else {
                            // A fresh payload needs the session activated and the RPC client
                            // opened with the crypto session before a handle can be dispatched.
                            if (reused == 0) {
                                store.activate(shareStore);
                                store.getRpcClient().openRegistered(store.cryptoSession, shareStore);
                            }
                            store.checkState();
                            // Only a reused credential can give a local result. The call must not
                            // be closed, must be in state 0 and must accept the threshold; its
                            // callId then becomes localResult.
                            if (reused != 0) {
                                // The threshold is read before call.lock is taken, so the supplier
                                // runs outside that lock.
                                double threshold = ((Number) ((ValueSupplier) provider.supplier).invoke()).doubleValue();
                                synchronized (call.lock) {
                                    if (call.closed) {
                                        throw new IllegalStateException("Check failed.");
                                    }
                                    if (call.state == 0 && call.isInRange(threshold)) {
                                        localResult = call.callId;
                                    }
                                }
                            }
                            CallV2Handle handle;
                            // With a local result, an ActionRunner answers the ringing call and
                            // returns a pair: the handle and whether the listener was notified.
                            // Otherwise a DispatchCallable creates a new handle for the host call
                            // id.
                            if (localResult != null) {
                                Pair2 pair;
                                try {
                                    NativeCall rpc = store.getRpcClient();
                                    String host = call.host.offer.callId;
                                    pair = (Pair2) rpc.runExclusive(
                                            new ActionRunner(host, localResult, rpc, 21));
                                } catch (Exception e) {
                                    try {
                                        store.closeStore();
                                    } catch (Throwable ignored) {}
                                    throw e;
                                }
                                call.listenerNotified = (Boolean) pair.second;
                                // releaseRegistration gets true on the answer path and false on
                                // the dispatch path.
                                store.releaseRegistration(true);
                                CallTrace answerTelemetry = CallContext.current();
                                if (answerTelemetry != null) {
                                    answerTelemetry.record(0, ((Boolean) pair.second).booleanValue() ? 1 : 0, "incoming.answer_prepared", "event");
                                }
                                handle = (CallV2Handle) pair.first;
                            } else {
                                store.releaseRegistration(false);
                                store.checkState();
                                try {
                                    NativeCall rpc = store.getRpcClient();
                                    String host = call.host.offer.callId;
                                    handle = (CallV2Handle) rpc.runExclusive(
                                            new DispatchCallable(rpc, 29, host));
                                } catch (Exception e) {
                                    store.closeStoreQuietly();
                                    throw e;
                                }
                            }
                            // callHeld is set before the new registration is stored, so a later
                            // run with the same store takes the CallTask branch.
                            store.callHeld = true;
                            synchronized (store.stateLock) {
                                CallV2Handle registration = handle;
                                store.registration = registration;
                                // The listener and the callback registration both use the new
                                // handle, and registrationId is replaced while stateLock is held.
                                call.setListener(new CallStateListener(registration, 1));
                                store.checkState();
                                CallAccountAuthority authority = store.cryptoSession;
                                ShareStore shareStore2 = shareStore;
                                store.registrationId = authority.registerCallback(shareStore2, registration);
                            }
                        }
                        store.checkState();
                        // The result is always the store's call status, which replaces any call id
                        // left in localResult.
                        localResult = store.getCallStatus();
                    } else {
                        KeyProtoHandler.throwIllegalArgument("Required value was null.");
                    }
                } else {
                    Analytics.throwIllegalState("Check failed.");
                }
                return localResult;
            }
        }
    }
}
