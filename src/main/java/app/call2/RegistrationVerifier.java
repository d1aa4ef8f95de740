/*
 * When invoked, verifies that a ForegroundCallScope is registered and returns the Boolean from a
 * readiness check, or null when the scope's preconditions fail. Work runs only if the scope is
 * warm, synchronized and registered and has an active session. It first resolves a user key
 * through a DirectoryClient or submits a null payload, then activates the session, guards the
 * registration, runs a "verify_registered" task and finally the readiness callable, each
 * exclusively on the native client. Between steps it repeats checkState and sequenceCounter.check
 * with the timestamp. Any exception releases the counter and the registration before it is
 * rethrown.
 */
package app.call2;

import app.cloud.upload.AccountSettings;
import app.cloud.upload.CallConfig;
import app.cloud.upload.ComponentHolder;
import app.core.ShareStore;
import callbacks.ValueSupplier;
import camera.session.CleanupTicketHolder;
import checks.Requirements;
import diagnostics.Analytics;

/**
 * Verifies the registration of the active session of a {@link ForegroundCallScope}
 * and returns whether it is declared.
 */
public final class RegistrationVerifier implements ValueSupplier {

    public final ForegroundCallScope connection;
    /**
     * Selects the key-resolution path, but only when the scope also has a slot and a non-null
     * storeHandle.
     */
    public final boolean verifyRequested;
    /**
     * Passed as the value to every begin, check, hingeAttachGuard and release call on the scope's
     * sequenceCounter.
     */
    public final long timestamp;
    /**
     * Supplies the DirectoryClient and the assignment bytes used on the key-resolution path.
     */
    public final CleanupTicketHolder request;

    public RegistrationVerifier(ForegroundCallScope connection, boolean verifyRequested, long timestamp, CleanupTicketHolder request) {
        this.connection = connection;
        this.verifyRequested = verifyRequested;
        this.timestamp = timestamp;
        this.request = request;
    }

    @Override
    public final Object invoke() {
        ForegroundCallScope rpc = connection;
        boolean needsRegion = verifyRequested;
        long permits = timestamp;
        CleanupTicketHolder lock2 = request;
        rpc.checkState();
        rpc.assertNoActiveCall();
        // If any of the three flags fails, only Analytics.error runs and the method returns null.
        if (!rpc.coldScope && rpc.synchronizedFlag && rpc.scopeRegistered) {
            ShareStore settings = rpc.activeSession;
            if (settings != null) {
                // Computed once and passed twice to PublishReadinessCallable, so both of its flags
                // follow this path choice.
                boolean assignmentPresent = needsRegion
                        && rpc.hasSlot && rpc.storeHandle != null;

                // Begun before the try, so the catch can release the same value on any failure
                // that follows.
                rpc.sequenceCounter.begin(permits);
                try {
                    if (assignmentPresent) {
                        DirectoryClient c1 = (DirectoryClient) lock2.client;
                        NativeCall rpc2 = rpc.getRpcClient();
                        AccountSettings accountSettings = (AccountSettings) settings.holder;
                        byte[] assignment = (byte[]) lock2.keyBytes;
                        CallConfig config = new CallConfig(accountSettings, assignment);
                        CallAccountAuthority keyAuthority = rpc.cryptoSession;
                        BindingState epochToken = keyAuthority.getEpochToken();
                        ComponentHolder storeHandle = rpc.storeHandle;
                        // The field is read again here rather than reusing the earlier check, so
                        // null is tested a second time.
                        if (storeHandle == null) {
                            throw new IllegalArgumentException("Required value was null.");
                        }
                        c1.resolveUserKey(rpc2, config, keyAuthority, settings, epochToken,
                                (String) storeHandle.primary);
                    } else {
                        // Without an assignment, a null payload is submitted instead of resolving
                        // a user key.
                        rpc.submitPayload(null);
                    }
                    rpc.checkState();
                    // Each step is followed by checkState and a counter check, so a failure stops
                    // the sequence before the next step runs.
                    rpc.sequenceCounter.check(permits);
                    rpc.activate(settings);
                    CallV2Handle rpc3;
                    // The registration is read under stateLock; null at this point fails the whole
                    // sequence through the catch.
                    synchronized (rpc.stateLock) {
                        rpc3 = rpc.registration;
                        if (rpc3 == null) throw new IllegalArgumentException("Required value was null.");
                    }
                    // Attaches a ReleaseAction for this registration as a guard tied to the same
                    // counter value.
                    rpc.sequenceCounter.hingeAttachGuard(permits,
                            new ReleaseAction(rpc3, 1));
                    rpc.sequenceCounter.check(permits);
                    NativeCall rpc4 = rpc.getRpcClient();
                    CallAccountAuthority accountAuthority = rpc.cryptoSession;
                    // The result of the "verify_registered" task is discarded; only exceptions
                    // from it matter.
                    rpc4.runExclusive(new CallTask(0, accountAuthority, settings, rpc4, "verify_registered", false));
                    rpc.checkState();
                    rpc.sequenceCounter.check(permits);
                    NativeCall nativeClient = rpc.getRpcClient();
                    CallAccountAuthority authority = rpc.cryptoSession;
                    Boolean declared = (Boolean) nativeClient.runExclusive(
                            new PublishReadinessCallable(authority, settings, nativeClient, assignmentPresent, assignmentPresent));
                    rpc.checkState();
                    rpc.sequenceCounter.check(permits);
                    // On success the counter and registration are released before returning,
                    // mirroring the catch path.
                    rpc.sequenceCounter.release(permits);
                    rpc.releaseRegistration(false);
                    rpc.checkState();
                    rpc.sequenceCounter.check(permits);
                    return declared;
                } catch (Exception e) {
                    rpc.sequenceCounter.release(permits);
                    try {
                        rpc.releaseRegistration(false);
                    } catch (Exception cleanupFailure) {
                        // Preserve the original failure.
                    }
                    throw e;
                }
            }
            // Reached when the scope flags hold but there is no active session.
            Requirements.fail("Required value was null.");
        } else {
            Analytics.error("Check failed.");
        }
        return null;
    }
}
