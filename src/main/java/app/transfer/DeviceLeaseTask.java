/*
 * Reuses or reissues a device lease kept by a LeaseStore and returns the LeaseState that is in
 * force afterwards. The stored revision must match the expected id, and the store's scheduler
 * supplier must return false before any change is made. An active lease with no "blocked" marker,
 * whose decrypted blob matches user, device, origin and token, is kept as it is. In every other
 * case the marker is written, the old lease is retired, and a fresh revision and lease are stored
 * and written to the vault. The marker is removed only after a second supplier check and the final
 * save.
 */
package app.transfer;

import java.util.Arrays;
import java.util.Objects;
import java.util.UUID;

import app.camera.util.SwitchTask;
import callbacks.ValueSupplier;
import org.json.JSONObject;
import kotlin.jvm.internal.Intrinsics;
import pf.Ref;
import kotlin.text.Charsets;

public final class DeviceLeaseTask implements of.a_2 {
    public final LeaseStore store;
    public final String expectedId;
    public final String user;
    public final String device;
    public final String origin;
    public final byte[] token;
    /**
     * Set to true only when a new lease is issued, so the caller can tell a reissue from a reuse.
     */
    public final Ref sessionFlag;

    public DeviceLeaseTask(LeaseStore leaseStore, String expectedId, String user, String device, String origin, byte[] token, Ref sessionFlag) {
        this.store = leaseStore;
        this.expectedId = expectedId;
        this.user = user;
        this.device = device;
        this.origin = origin;
        this.token = token;
        this.sessionFlag = sessionFlag;
    }

    @Override
    public final Object a() {
        try {
            LeaseStore leaseStore = this.store;
            LeaseState current = leaseStore.loadState();
            FileStore fileStore = leaseStore.stateStore;
            JournalStore journalStore = leaseStore.leaseRegistry;
            ValueSupplier switchTask = leaseStore.scheduler;
            // The check fails with CONFLICT before anything is read or written when the stored
            // revision differs from the one the caller expects.
            if (!current.revision.equals(this.expectedId)) {
                throw new ShareException(ErrorCode.CONFLICT);
            }
            if ((Boolean) switchTask.invoke()) {
                // throwUnauthorized is meant to end the call. The following throw null only stops
                // the branch from falling through.
                LeaseStore.throwUnauthorized();
                throw null;
            }
            boolean active = current.active;
            String user = this.user;
            String device = this.device;
            String origin = this.origin;
            byte[] token = this.token;
            // A leftover "blocked" marker means an earlier reissue never reached its final save.
            // Reuse is then skipped even when the blob still matches.
            if (active && fileStore.readBounded(0, "blocked") == null) {
                JSONObject leaseBlob = leaseStore.decryptLeaseBlob(current);
                // The token bytes are decoded as UTF-8 for the comparison, the same way they are
                // encoded into the payload below.
                if (Intrinsics.areEqual(leaseBlob.getString("user"), user) && Intrinsics.areEqual(leaseBlob.getString("device"), device)
                        && Intrinsics.areEqual(leaseBlob.getString("origin"), origin)
                        && Intrinsics.areEqual(leaseBlob.getString("token"), new String(token, Charsets.UTF_8))) {
                    String currentLease = current.lease;
                    journalStore.removeRun(currentLease);
                    return current;
                }
            }
            this.sessionFlag.value = true;
            // The marker is written before any state changes. An interruption before it is deleted
            // forces the next call down this reissue path.
            fileStore.writeAtomically("blocked", new byte[0]);
            String freshId = UUID.randomUUID().toString();
            // The current state is saved again under a fresh random revision before the old lease
            // is invalidated.
            leaseStore.saveState(LeaseState.withRevision(current, freshId, 2));
            leaseStore.invalidateLease(current);
            String revision;
            String lease;
            // Both the new revision and the new lease are independent random UUIDs, and the new
            // state is marked active.
            LeaseState next = new LeaseState(Objects.requireNonNull(revision = UUID.randomUUID().toString()),
                    Objects.requireNonNull(lease = UUID.randomUUID().toString()), true);
            leaseStore.saveState(LeaseState.withRevision(next, null, 3));
            // The blob holds version 1 plus the lease, revision, user, device, origin and UTF-8
            // token. This is what the reuse check later reads back.
            String payload = new JSONObject().put("v", 1).put("lease", lease).put("revision", revision).put("user", user)
                    .put("device", device).put("origin", origin).put("token", new String(token, Charsets.UTF_8)).toString();
            byte[] bytes = payload.getBytes(Charsets.UTF_8);
            try {
                leaseStore.vault.write(lease, bytes);
            }
            finally {
                // The plaintext bytes are zeroed even when the vault write throws.
                Arrays.fill(bytes, 0, bytes.length, (byte)0);
            }
            ReminderUploadHelpers.requireOrFail(ReminderUploadHelpers.isUuid(lease), ErrorCode.INVALID);
            // The lease's journal work runs under the journal directory lock, after the blob has
            // been stored.
            journalStore.withDirectoryLock(new StorageTask(journalStore, lease, 0));
            // This is the second supplier check. If it fires, the marker stays and the full new
            // state is never saved.
            if ((Boolean) switchTask.invoke()) {
                LeaseStore.throwUnauthorized();
                throw null;
            }
            leaseStore.saveState(next);
            // The marker is deleted only after the final save. The directory sync then makes that
            // deletion durable.
            NotificationChannels.deleteFileIfExists(fileStore.resolveEntry("blocked"));
            fileStore.syncDirectory();
            return next;
        }
        catch (Throwable thrown) {
            // Every throwable, checked ones included, propagates unchanged instead of being
            // wrapped.
            throw DeviceLeaseTask.<RuntimeException>sneakyThrow(thrown);
        }
    }

    // Throws a checked exception without declaring it.
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
