/*
 * Runs one registration or store step against a ForegroundCallScope, picked by variant each time
 * invoke is called. Variants 0 and 1 need a warm scope with an open, synchronized store: 0
 * requests a registration authorization, and 1 registers or re-verifies the device and recomputes
 * sessionToken. Variant 2 asks whether group rooms are supported, 3 and 4 only check state, 5
 * closes the store and its calls, and any other value resumes a cold scope from stored local
 * status. Shared scope fields are changed under stateLock, and checkState is repeated after each
 * RPC round trip.
 */
package app.call2;

import java.nio.charset.Charset;
import java.util.Arrays;
import java.util.UUID;

import org.json.JSONException;
import org.json.JSONObject;

import app.cloud.upload.AccountSettings;
import app.cloud.upload.ComponentHolder;
import app.core.ShareStore;

public final class RegistrationTask implements callbacks.ValueSupplier {
    /**
     * Values 0 through 5 pick a fixed branch in invoke; every other value, negatives included,
     * takes the resume branch.
     */
    public final int variant;
    public final ForegroundCallScope owner;

    public RegistrationTask(ForegroundCallScope foregroundCallScope, int i) {
        this.variant = i;
        this.owner = foregroundCallScope;
    }

    /**
     * Returns Unit without doing anything when the scope has neither a background nor a foreground
     * call. Otherwise, unless callHeld is set, a foreground call is an error and the background
     * call must be made idle first. Then the registration is released, close_store is sent, and
     * the registration and both calls are cleared under stateLock.
     */
    private final Object closeStore() throws JSONException, CallStatusException {
        BackgroundCall backgroundCall;
        boolean hasForegroundCall;
        ForegroundCallScope foregroundCallScope = this.owner;
        foregroundCallScope.checkState();
        synchronized (foregroundCallScope.stateLock) {
            backgroundCall = foregroundCallScope.backgroundCall;
            hasForegroundCall = foregroundCallScope.foregroundCall != null;
        }
        if (backgroundCall != null || hasForegroundCall) {
            if (!foregroundCallScope.callHeld) {
                if (hasForegroundCall) {
                    vc.a_2.e("Check failed.");
                    return null;
                }
                if (backgroundCall == null) {
                    vc.a_2.e("Required value was null.");
                    return null;
                }
                backgroundCall.ensureIdle();
            }
            foregroundCallScope.releaseRegistration(false);
            // close_store is sent only after releaseRegistration returns; if either throws,
            // nothing below runs and the fields stay set.
            NativeCall rpcClient = foregroundCallScope.getRpcClient();
            JSONObject put = new JSONObject().put("op", "close_store");
            rpcClient.request(put);
            foregroundCallScope.checkState();
            synchronized (foregroundCallScope.stateLock) {
                UUID uuid = foregroundCallScope.registrationId;
                // The crypto session callback is removed only when an id exists, while the id and
                // registration are cleared either way.
                if (uuid != null) {
                    foregroundCallScope.cryptoSession.removeCallback(uuid);
                }
                foregroundCallScope.registrationId = null;
                foregroundCallScope.registration = null;
                BackgroundCall callSession52 = foregroundCallScope.backgroundCall;
                if (callSession52 != null) {
                    callSession52.close();
                }
                foregroundCallScope.backgroundCall = null;
                SessionState sessionState2 = foregroundCallScope.foregroundCall;
                if (sessionState2 != null) {
                    sessionState2.close();
                }
                foregroundCallScope.foregroundCall = null;
            }
            // callHeld is reset outside the lock, only after every clearing step above has run
            // without throwing.
            foregroundCallScope.callHeld = false;
        }
        return kotlin.Unit.INSTANCE;
    }

    @Override
    public final Object invoke() {
        // Every Throwable, checked ones included, leaves through rethrow as the same object, so
        // callers see the original exception type, such as CallStatusException.
        try {
            switch (this.variant) {
                case 0: {
                    ForegroundCallScope scope = this.owner;
                    // A cold scope must go through the resume branch first; here it reports Check
                    // failed and yields null.
                    if (!scope.coldScope) {
                        scope.checkState();
                        scope.ensureStoreOpen();
                        // ensureStoreOpen runs before synchronizedFlag is read, and the request is
                        // sent only when the flag is set; the reply bytes are returned as
                        // received.
                        if (scope.synchronizedFlag) {
                            NativeCall rpcClient = scope.getRpcClient();
                            JSONObject request = new JSONObject().put("op", "prepare_registration_authorization");
                            byte[] response = rpcClient.request(request);
                            scope.checkState();
                            return response;
                        }
                        vc.a_2.e("Check failed.");
                    } else {
                        vc.a_2.e("Check failed.");
                    }
                    return null;
                }
                case 1: {
                    ForegroundCallScope scope = this.owner;
                    if (!scope.coldScope) {
                        scope.checkState();
                        scope.ensureStoreOpen();
                        if (scope.synchronizedFlag) {
                            // The first run registers the device and sets scopeRegistered only after
                            // checkState passes. Later runs verify the existing registration
                            // instead.
                            if (!scope.scopeRegistered) {
                                NativeCall rpcClient = scope.getRpcClient();
                                CallAccountAuthority cryptoSession = scope.cryptoSession;
                                ShareStore deviceShare = scope.activeSession;
                                // With no activeSession this path reports Required value was null
                                // and returns null before any RPC, leaving scopeRegistered false.
                                if (deviceShare == null) {
                                    ob.b_2.j("Required value was null.");
                                    return null;
                                }
                                rpcClient.runExclusive(new CallTask(0, cryptoSession, deviceShare, rpcClient, "register_device", false));
                                scope.checkState();
                                scope.scopeRegistered = true;
                            } else {
                                try {
                                    NativeCall rpcClient = scope.getRpcClient();
                                    CallAccountAuthority cryptoSession = scope.cryptoSession;
                                    ShareStore deviceShare = scope.activeSession;
                                    if (deviceShare == null) {
                                        // Unlike the first-run path, a missing session throws
                                        // here; the catch rethrows it and, because it is not a
                                        // CallStatusException, leaves scopeRegistered true.
                                        throw new IllegalArgumentException("Required value was null.");
                                    }
                                    rpcClient.runExclusive(new CallTask(0, cryptoSession, deviceShare, rpcClient, "verify_registered", false));
                                } catch (Exception e) {
                                    // Status code 8 clears scopeRegistered, so the next run sends
                                    // register_device again. The exception still propagates.
                                    if (e instanceof CallStatusException && ((CallStatusException) e).status == 8) {
                                        scope.scopeRegistered = false;
                                    }
                                    // A CallStatusException with any other status, such as 3,
                                    // leaves scopeRegistered true, so the next run verifies again
                                    // instead of registering.
                                    throw e;
                                }
                                scope.checkState();
                            }
                            // Both the register and verify paths reach this release before
                            // sessionToken is recomputed; a failure in either skips it.
                            scope.releaseRegistration(false);
                            scope.checkState();
                            synchronized (scope.stateLock) {
                                // checkState is repeated once the lock is held, so sessionToken is
                                // written only if the check still passes at that point.
                                scope.checkState();
                                boolean enabled = scope.hasSlot;
                                String name = null;
                                // sessionToken takes the storeHandle value only while a slot
                                // exists; otherwise it becomes null.
                                if (enabled) {
                                    ComponentHolder profile = scope.storeHandle;
                                    if (profile != null) {
                                        name = (String) profile.primary;
                                    }
                                }
                                scope.sessionToken = name;
                            }
                            return kotlin.Unit.INSTANCE;
                        }
                        vc.a_2.e("Check failed.");
                    } else {
                        vc.a_2.e("Check failed.");
                    }
                    return null;
                }
                case 2: {
                    ForegroundCallScope scope = this.owner;
                    scope.checkState();
                    NativeCall rpcClient = scope.getRpcClient();
                    JSONObject request = new JSONObject().put("op", "group_room_support");
                    byte[] response = rpcClient.request(request);
                    // The reply is decoded as UTF-8 JSON and must hold exactly one key, available,
                    // with a Boolean value. For example, {"available":true} yields true, and
                    // {"available":true,"x":1} or {"available":"yes"} report Check failed and
                    // yield null. A single key with any other name makes get throw JSONException.
                    Charset charset = kotlin.text.Charsets.UTF_8;
                    String text = new String(response, charset);
                    JSONObject reply = new JSONObject(text);
                    Boolean available;
                    if (reply.length() == 1 && reply.get("available") instanceof Boolean) {
                        available = reply.getBoolean("available");
                    } else {
                        vc.a_2.e("Check failed.");
                        available = null;
                    }
                    return available;
                }
                case 3:
                    // Variants 3 and 4 only run checkState; if it passes they break out of the
                    // switch and return Unit.
                    this.owner.checkState();
                    break;
                case 4:
                    this.owner.checkState();
                    break;
                case 5:
                    // Returns the result of closeStore: Unit, or null when its call-state checks
                    // fail.
                    return closeStore();
                default: {
                    ForegroundCallScope scope = this.owner;
                    // Resuming restores a stored registration. synchronizedFlag is cleared first and set
                    // again only after verification succeeds.
                    if (scope.coldScope) {
                        scope.checkState();
                        scope.ensureStoreOpen();
                        scope.synchronizedFlag = false;
                        // A null status, or a status without a slot object, reports Required value
                        // was null and returns null.
                        JSONObject stored = scope.readLocalStatus();
                        if (stored != null) {
                            JSONObject slotJson = stored.optJSONObject("slot");
                            if (slotJson != null) {
                                // The slot counts only when its installationId equals the stored
                                // installation_id, key_recorded is true and revoked is false; a
                                // missing boolean key makes getBoolean throw JSONException.
                                AccountSettings slot = ForegroundCallScope.parseBinding(slotJson);
                                if (((String) slot.installationId).equals(stored.getString("installation_id"))
                                        && slotJson.getBoolean("key_recorded") && !slotJson.getBoolean("revoked")) {
                                    AccountSettings current = scope.binding;
                                    // A binding already on the scope is replaced only by a slot
                                    // with the same public key bytes; a different key reports
                                    // Check failed and leaves binding unchanged.
                                    if (current == null || Arrays.equals(current.publicKey(), slot.publicKey())) {
                                        scope.binding = slot;
                                        ShareStore deviceShare = scope.activeSession;
                                        if (deviceShare == null) {
                                            // A new device share is made only when none is active.
                                            // It uses the current epoch token and this slot, and
                                            // is stored in activeSession under the lock before
                                            // use.
                                            synchronized (scope.stateLock) {
                                                scope.checkState();
                                                CallAccountAuthority cryptoSession = scope.cryptoSession;
                                                deviceShare = cryptoSession.beginBinding(cryptoSession.getEpochToken(), slot);
                                                scope.activeSession = deviceShare;
                                            }
                                        }
                                        // The share is activated and the operation token refreshed
                                        // before verify_registered is sent, so both have happened
                                        // even if verification then fails.
                                        scope.activate(deviceShare);
                                        scope.refreshOperationToken(deviceShare);
                                        try {
                                            NativeCall rpcClient = scope.getRpcClient();
                                            CallAccountAuthority cryptoSession = scope.cryptoSession;
                                            rpcClient.runExclusive(new CallTask(0, cryptoSession, deviceShare, rpcClient, "verify_registered", false));
                                            scope.checkState();
                                            // After verification the scope is marked registered
                                            // and the registration is released; only then is
                                            // synchronizedFlag set and sessionToken copied from
                                            // operationToken.
                                            scope.scopeRegistered = true;
                                            scope.releaseRegistration(false);
                                            scope.checkState();
                                            scope.synchronizedFlag = true;
                                            synchronized (scope.stateLock) {
                                                scope.checkState();
                                                scope.sessionToken = scope.operationToken;
                                            }
                                        } catch (Exception e) {
                                            try {
                                                scope.releaseRegistration(false);
                                            } catch (Exception ignored) {
                                            }
                                            throw e;
                                        }
                                        return kotlin.Unit.INSTANCE;
                                    }
                                    vc.a_2.e("Check failed.");
                                } else {
                                    vc.a_2.e("Check failed.");
                                }
                            } else {
                                ob.b_2.j("Required value was null.");
                            }
                        } else {
                            ob.b_2.j("Required value was null.");
                        }
                    } else {
                        // A warm scope cannot resume; it reports Check failed and returns null.
                        vc.a_2.e("Check failed.");
                    }
                    return null;
                }
            }
            return kotlin.Unit.INSTANCE;
        } catch (Throwable undeclared) {
            throw rethrow(undeclared);
        }
    }

    // Rethrows a checked exception without declaring it.
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        // The cast to T is unchecked and erased, so the original object is thrown as is. The
        // method never returns; its RuntimeException return type only lets callers write throw
        // rethrow(e).
        throw (T) thrown;
    }
}
