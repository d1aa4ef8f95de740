/*
 * Finishes a call receive in one of two ways, chosen by mode when invoked as a Function0. Mode 0
 * treats payload as a ForegroundCallScope. After state and epoch checks, it opens a sequence for
 * receiveId, activates the session and runs a RegistrationCallable exclusively on the RPC client.
 * It releases the sequence and the registration on both the success and the failure path. Any
 * other mode treats payload as a NativeCall and sends one complete_call_receive request. Every
 * throwable leaves invoke unchanged through sneakyThrow.
 */
package app.call2;

import app.core.ShareStore;
import app.crypto.mac.KeyProtoHandler;
import app.diagnostics.Analytics;

import kotlin.jvm.functions.Function0;

import org.json.JSONObject;

public final class CallCompleteTask implements Function0 {
    /**
     * Selects the branch: 0 takes the scope path and any other value takes the native request
     * path.
     */
    public final int mode;
    public final Object payload;
    /**
     * Keys the sequenceCounter calls in mode 0 and becomes the receive_id field of the native
     * request otherwise.
     */
    public final long receiveId;

    public CallCompleteTask(int mode, long receiveId, Object payload) {
        this.mode = mode;
        this.payload = payload;
        this.receiveId = receiveId;
    }

    @Override
    public final Object invoke() {
        try {
            switch (mode) {
                case 0: {
                    ForegroundCallScope session = (ForegroundCallScope) payload;
                    session.checkState();
                    session.assertNoActiveCall();
                    // Both flags must be set. Otherwise only a warning is logged and null is
                    // returned, with no exception.
                    if (session.synchronizedFlag && session.scopeRegistered) {
                        ShareStore manager = session.activeSession;
                        if (manager != null) {
                            CallAccountAuthority keyring = session.cryptoSession;
                            // The epoch requirement runs before the sequence is opened, so a
                            // failure here leaves nothing to release.
                            keyring.requireEpoch(manager, keyring.getEpochToken());
                            // begin sits outside the try, so if it throws, the release in the
                            // catch below is not reached.
                            session.sequenceCounter.begin(receiveId);
                            try {
                                session.activate(manager);
                                CallV2Handle handle;
                                // The registration is read under stateLock. A null value throws,
                                // and the catch turns that into a release plus a rethrow.
                                synchronized (session.stateLock) {
                                    handle = session.registration;
                                    if (handle == null) {
                                        throw new IllegalArgumentException("Required value was null.");
                                    }
                                }
                                // Attaches a ReleaseAction for the handle to this receiveId's
                                // sequence before the exclusive RPC runs.
                                session.sequenceCounter.hingeAttachGuard(receiveId, new ReleaseAction(handle, 2));
                                session.sequenceCounter.check(receiveId);
                                NativeCall call = session.getRpcClient();
                                CallAccountAuthority requestKeyring = session.cryptoSession;
                                PackageMaintenanceState complete =
                                        (PackageMaintenanceState) call.runExclusive(new RegistrationCallable(requestKeyring, manager, call, 0));
                                // State and sequence are re-checked after the RPC and again after
                                // releasing. A change during the call surfaces as an exception
                                // instead of a returned result.
                                session.checkState();
                                session.sequenceCounter.check(receiveId);
                                session.sequenceCounter.release(receiveId);
                                session.releaseRegistration(false);
                                session.checkState();
                                session.sequenceCounter.check(receiveId);
                                return complete;
                            } catch (Exception e) {
                                session.sequenceCounter.release(receiveId);
                                try {
                                    session.releaseRegistration(false);
                                } catch (Exception ignored) {
                                }
                                throw e;
                            }
                        }
                        // Reached only when activeSession is null.
                        KeyProtoHandler.throwIllegalArgument("Required value was null.");
                    } else {
                        Analytics.warn("Check failed.");
                    }
                    return null;
                }
                default: {
                    NativeCall call = (NativeCall) payload;
                    // Asks the native side to finish the receive with this id.
                    JSONObject request = new JSONObject()
                            .put("op", "complete_call_receive")
                            .put("receive_id", receiveId);
                    // The native reply is turned into the return value by
                    // CallProtocol.parseDeliveryState.
                    return CallProtocol.parseDeliveryState(call.request(request));
                }
            }
        } catch (Throwable e) {
            throw sneakyThrow(e);
        }
    }

    /**
     * T is inferred at the call site, so the cast is unchecked and a checked exception passes
     * through without being declared.
     */
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
