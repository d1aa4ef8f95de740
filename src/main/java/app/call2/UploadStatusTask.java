/*
 * Chooses between two jobs by mode, casting target to a different type in each. Mode 0 runs
 * CallCompleteTask and then RegistrationVerifier exclusively on the session's store, and returns a
 * pair of a four-entry status map and the verified flag. Any other mode treats target as a
 * VideoCaptureController. Only while the same generation is active, it sets screenStarted to the
 * opposite of enabled and refreshes the status.
 */
package app.call2;

import java.util.Map;

import callbacks.ValueSupplier;
import camera.session.CleanupTicketHolder;
import collections.MapUtils;
import lang.Pair2;
import kotlin.Unit;

/**
 * Mode 0 reads the upload state and the verification flag from the call
 * store; the other mode updates the screen-start flag of the capture session
 * for the given generation.
 */
public final class UploadStatusTask implements ValueSupplier {
    public final int mode;
    public final Object target;
    public final long generation;
    public final boolean enabled;

    public UploadStatusTask(Object target, long generation, boolean enabled, int mode) {
        this.mode = mode;
        this.target = target;
        this.generation = generation;
        this.enabled = enabled;
    }

    @Override
    public final Object invoke() {
        switch (mode) {
            case 0: {
                // A target of the wrong type for the mode fails here with ClassCastException.
                CallSession session = (CallSession) this.target;
                long generation = this.generation;
                boolean enabled = this.enabled;
                CallStatusException statusException = null;
                PackageMaintenanceState state;
                try {
                    ForegroundCallScope scope = session.store;
                    scope.getClass();
                    state = (PackageMaintenanceState) scope.runExclusive(new CallCompleteTask(0, generation, scope));
                } catch (Exception e) {
                    // A CallStatusException is described and then rethrown unchanged; other
                    // exceptions pass through as they are.
                    if (e instanceof CallStatusException) statusException = (CallStatusException) e;
                    if (statusException != null) {
                        statusException.describe();
                    }
                    throw e;
                }
                boolean verified;
                try {
                    ForegroundCallScope scope = session.store;
                    CleanupTicketHolder ticket = scope.context;
                    // The verifier runs only after the state read succeeds. Its Boolean result is
                    // unboxed, so a null result would throw NullPointerException.
                    verified = (Boolean) scope.runExclusive(new RegistrationVerifier(scope, enabled, generation, ticket));
                } catch (Exception e) {
                    if (e instanceof CallStatusException) statusException = (CallStatusException) e;
                    if (statusException != null) {
                        statusException.describe();
                    }
                    throw e;
                }
                // The keys are fixed, and each value is taken straight from the state. For
                // example: uploaded=true, available=3, needs_more=false, refresh_after_seconds=60.
                Pair2[] entries = new Pair2[4];
                Boolean uploaded = state.uploaded;
                entries[0] = new Pair2("uploaded", uploaded);
                Integer available = state.available;
                entries[1] = new Pair2("available", available);
                Boolean needsMore = state.needsMore;
                entries[2] = new Pair2("needs_more", needsMore);
                Integer refreshAfter = state.refreshAfterSeconds;
                entries[3] = new Pair2("refresh_after_seconds", refreshAfter);
                Map map = MapUtils.mapOf(entries);
                Boolean verifiedFlag = verified;
                return new Pair2(map, verifiedFlag);
            }
            default: {
                VideoCaptureController session2 = (VideoCaptureController) this.target;
                long generation2 = this.generation;
                boolean enabled2 = this.enabled;
                if (session2.generation == generation2 && session2.active) {
                    // enabled=true clears screenStarted and enabled=false sets it, before
                    // updateStatus runs.
                    session2.screenStarted = !enabled2;
                    session2.updateStatus();
                }
                return Unit.INSTANCE;
            }
        }
    }
}
