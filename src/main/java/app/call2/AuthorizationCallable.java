/*
 * Runs one of two authorization steps for a foreground call scope as a deferred ValueSupplier,
 * chosen by kind. Kind 0 sends a complete_registration_authorization request carrying the
 * challenge and the base64url-encoded signature, then returns Unit. Any other kind uses challenge
 * to look up the foreground call and may submit signature as a payload. It then either runs a
 * CallTask on the held registration or, when no call is held yet, activates the store, opens the
 * registered client, dispatches the call config and records the returned handle under stateLock.
 */
package app.call2;

import callbacks.ValueSupplier;
import checks.Check;
import app.core.ShareStore;
import app.call.dispatch.DispatchCallable;
import errors.Requirement;
import org.json.JSONObject;
import app.call.CallTask;

public final class AuthorizationCallable implements ValueSupplier {
    /**
     * Selects the operation in invoke: 0 completes authorization, every other value opens the
     * foreground call.
     */
    public final int kind;
    public final ForegroundCallScope session;
    /**
     * Sent as the challenge for kind 0; for other kinds it is the key passed to getForegroundCall.
     */
    public final String challenge;
    /**
     * Must be non-null for kind 0, since its length is read there without a null check; other
     * kinds accept null and then skip submitPayload.
     */
    public final byte[] signature;

    public AuthorizationCallable(ForegroundCallScope session, String challenge, byte[] signature, int kind) {
        this.kind = kind;
        this.session = session;
        this.challenge = challenge;
        this.signature = signature;
    }

    @Override
    public final Object invoke() {
        try {
            switch (this.kind) {
                case 0:
                    return this.completeAuthorization();
                default:
                    return this.openForegroundCall();
            }
        } catch (Throwable thrown) {
            // Any throwable, checked or not, leaves invoke unchanged through rethrowUnchecked; the
            // throw keyword only ends the path, as the helper never returns normally.
            throw rethrowUnchecked(thrown);
        }
    }

    /**
     * Guards run in order: the scope must not be cold, checkState and assertNoActiveCall run,
     * synchronizedFlag must be set, and the signature must be 64 bytes long. The first failed
     * guard reaches Check.fail or Requirement.fail, and checkState runs once more after the
     * request before Unit is returned.
     */
    private Object completeAuthorization() throws Exception {
        ForegroundCallScope scope = this.session;
        if (!scope.coldScope) {
            scope.checkState();
            scope.assertNoActiveCall();
            if (scope.synchronizedFlag) {
                NativeCall rpcClient = scope.getRpcClient();
                // the signature must be exactly 64 bytes
                if (this.signature.length == 64) {
                    JSONObject json = new JSONObject()
                            .put("op", "complete_registration_authorization").put("challenge", this.challenge)
                            .put("signature", CallProtocol.encodeBase64Url(this.signature));
                    rpcClient.request(json);
                    scope.checkState();
                    return kotlin.Unit.INSTANCE;
                }
                Requirement.fail("Failed requirement.");
            } else {
                Check.fail("Check failed.");
            }
        } else {
            Check.fail("Check failed.");
        }
        return null;
    }

    private Object openForegroundCall() throws Exception {
        ForegroundCallScope scope = this.session;
        // The call is fetched before any guard, and is used later both for its config and to
        // attach the state listener.
        SessionState call = scope.getForegroundCall(this.challenge);
        if (scope.synchronizedFlag && scope.scopeRegistered) {
            ShareStore store = scope.activeSession;
            if (store != null) {
                // A null signature skips submitPayload and the CallTask branch, so an already held
                // call only reports its status.
                if (this.signature != null) {
                    scope.submitPayload(this.signature);
                    // When a call is already held, the submitted payload is followed by a CallTask
                    // built with the value 8, run exclusively on the RPC client against the stored
                    // registration.
                    if (scope.callHeld) {
                        NativeCall rpcClient = scope.getRpcClient();
                        CallAccountAuthority cryptoSession = scope.cryptoSession;
                        CallV2Handle registration;
                        // registration is read under stateLock, the same lock that guards its
                        // assignment below, and a null value raises IllegalArgumentException.
                        synchronized (scope.stateLock) {
                            registration = scope.registration;
                            if (registration == null) {
                                throw new IllegalArgumentException("Required value was null.");
                            }
                        }
                        rpcClient.runExclusive(new CallTask(registration, rpcClient, cryptoSession, store, 8)::invoke);
                    }
                }
                // Setup runs only when no call is held: epoch check, activation, opening the
                // registered client and releasing the registration, with checkState between steps,
                // before the config is dispatched.
                if (!scope.callHeld) {
                    CallAccountAuthority cryptoSession = scope.cryptoSession;
                    cryptoSession.requireEpoch(store, cryptoSession.getEpochToken());
                    scope.activate(store);
                    scope.getRpcClient().openRegistered(scope.cryptoSession, store);
                    scope.checkState();
                    scope.releaseRegistration(false);
                    scope.checkState();
                    CallV2Handle handle;
                    try {
                        NativeCall rpcClient = scope.getRpcClient();
                        JSONObject json = call.config.toJson();
                        handle = (CallV2Handle) rpcClient.runExclusive(new DispatchCallable(rpcClient, 28, json));
                    } catch (Exception e) {
                        // If dispatching fails, the store is closed and the exception rethrown,
                        // leaving callHeld false so a later invoke repeats the whole setup.
                        scope.closeStoreQuietly();
                        throw e;
                    }
                    // Set only once a handle was returned, so later invokes with a signature take
                    // the CallTask branch instead of repeating setup.
                    scope.callHeld = true;
                    // Handle, listener and callback id are stored in one stateLock block, so a
                    // reader holding the lock never sees the handle without its callback id.
                    synchronized (scope.stateLock) {
                        scope.registration = handle;
                        call.attach(new CallStateListener(handle, 2));
                        scope.checkState();
                        scope.registrationId = scope.cryptoSession.registerCallback(store, handle);
                    }
                }
                scope.checkState();
                return scope.getCallStatus();
            }
            Requirement.fail("Required value was null.");
        } else {
            Check.fail("Check failed.");
        }
        return null;
    }

    // Rethrows checked exceptions without declaring them.
    private static <T extends Throwable> RuntimeException rethrowUnchecked(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
