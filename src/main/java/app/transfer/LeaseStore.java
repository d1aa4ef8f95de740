/*
 * Stores a small lease record (format version, revision UUID, optional lease UUID, active flag) as
 * bounded JSON in stateStore, and keeps each lease's credentials in an AES-GCM-encrypted blob in
 * the vault's file store, named from the lease id. Reads and writes of the record run as task
 * objects through stateStore.runLocked, so callers never touch the file outside that lock. Live
 * CloudUploadAccess handles are tracked weakly in openHandles so that createLease can close them
 * all when its task reports the lease in use. Every validation failure either goes to ob.b_2.j and
 * returns null or throws a ShareException or CloudUploadException.
 */
package app.transfer;

import java.lang.ref.WeakReference;
import java.nio.charset.StandardCharsets;
import java.nio.file.DirectoryStream;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.UUID;
import java.util.regex.Pattern;

import javax.crypto.Cipher;
import javax.crypto.spec.GCMParameterSpec;

import org.json.JSONObject;

public final class LeaseStore {

    public final FileStore stateStore;
    public final g7.l_2 vault;
    public final JournalStore leaseRegistry;
    public final callbacks.ValueSupplier scheduler;
    /**
     * Weak references let handles be collected while still listed; every access synchronizes on
     * the list itself.
     */
    public final ArrayList<WeakReference<CloudUploadAccess>> openHandles = new ArrayList<>();

    public LeaseStore(FileStore stateStore, g7.l_2 vault, JournalStore leaseCoordinator,
            callbacks.ValueSupplier scheduler) {
        this.stateStore = stateStore;
        this.vault = vault;
        this.leaseRegistry = leaseCoordinator;
        this.scheduler = scheduler;
    }

    /**
     * Reads the record (at most 2048 bytes) and checks every field; a missing record is replaced
     * by a fresh one, but only in an otherwise empty directory.
     */
    public final LeaseState loadState() {
        try {
            byte[] bytes = stateStore.readBounded(2048, "state");
            if (bytes == null) {
                // Without a state file the directory may only hold the lock, block and pending entries.
                ArrayList<String> names = new ArrayList<>();
                try (DirectoryStream<Path> stream = Files.newDirectoryStream(stateStore.root)) {
                    for (Path path : stream) {
                        names.add(path.getFileName().toString());
                    }
                }
                for (String name : names) {
                    // Only the lock file, the "blocked" marker and names beginning "pending-" may
                    // exist without a state file; any other entry is rejected rather than
                    // overwritten.
                    if (!name.equals(".lock") && !name.equals("blocked") && !name.startsWith("pending-")) {
                        ob.b_2.j("Failed requirement.");
                        return null;
                    }
                }
                // A fresh record has a random revision, no lease and is inactive; saving it at
                // once means the next load takes the parsing path.
                LeaseState state = new LeaseState(UUID.randomUUID().toString(), null, false);
                saveState(state);
                return state;
            }
            var json = ReminderUploadHelpers.parseJsonObject(2048, bytes);
            // Keys outside these four are rejected, so the record cannot carry extra fields.
            ReminderUploadHelpers.requireKnownKeys(json, kotlin.collections.SetsKt.setOf(new String[]{"v", "revision", "lease", "active"}));
            if (ReminderUploadHelpers.requireNonNegativeLong("v", json) != 1L) {
                ob.b_2.j("Failed requirement.");
                return null;
            }
            String revision = (String) json.get("revision");
            if (!ReminderUploadHelpers.isUuid(revision)) {
                ob.b_2.j("Failed requirement.");
                return null;
            }
            // JSONObject.NULL is the stored form of "no lease" written by saveState.
            String lease = json.get("lease") == JSONObject.NULL ? null : (String) json.get("lease");
            if (lease != null && !ReminderUploadHelpers.isUuid(lease)) {
                ob.b_2.j("Failed requirement.");
                return null;
            }
            boolean active = (Boolean) json.get("active");
            // The record must keep the invariant that an active record always names a lease.
            if (active && lease == null) {
                ob.b_2.j("Failed requirement.");
                return null;
            }
            return new LeaseState(revision, lease, active);
        } catch (Throwable thrown) {
            throw sneakyThrow(thrown);
        }
    }

    /**
     * The lease key is written as JSONObject.NULL rather than omitted, because loadState calls
     * json.get("lease"), which in org.json throws for an absent key.
     */
    public final void saveState(LeaseState state) {
        try {
            stateStore.writeAtomically("state", (new JSONObject()
                    .put("v", 1)
                    .put("revision", state.revision)
                    .put("lease", state.lease == null ? JSONObject.NULL : state.lease)
                    .put("active", state.active))
                .toString().getBytes(StandardCharsets.UTF_8));
        } catch (Throwable thrown) {
            throw sneakyThrow(thrown);
        }
    }

    /**
     * A record without a lease is left alone; otherwise the id must be a UUID before a StorageTask
     * runs under the registry's directory lock and the vault blob for that lease is deleted.
     */
    public final void invalidateLease(LeaseState expected) {
        String lease = expected.lease;
        if (lease == null) return;
        ReminderUploadHelpers.requireOrFail(ReminderUploadHelpers.isUuid(lease), FailureReason.INVALID);
        leaseRegistry.withDirectoryLock(new StorageTask(leaseRegistry, lease, 2));
        FileStore vaultStore = (FileStore) vault.o_2;
        NotificationChannels.deleteFileIfExists(vaultStore.resolveEntry(g7.l_2.Q(lease)));
        // Syncing the directory after the delete makes the removal durable, not just visible.
        vaultStore.syncDirectory();
    }

    /**
     * The handle is built under the state lock and then registered so closeOpenHandles can reach
     * it later.
     */
    public final CloudUploadAccess openHandle(String lease) {
        CloudUploadAccess access = (CloudUploadAccess) stateStore.runLocked(new app.call.dispatch.DispatchCallable(this, 8, lease));
        synchronized (openHandles) {
            // Drop references whose handles were already collected.
            ye.p_2.N(openHandles, new ac.a_2(21));
            openHandles.add(new WeakReference<>(access));
        }
        return access;
    }

    /**
     * Live handles are snapshotted and the list cleared under the monitor, but close() runs after
     * it is released, so a slow close cannot block openHandle.
     */
    public final void closeOpenHandles() {
        List<CloudUploadAccess> closed;
        synchronized (openHandles) {
            List<CloudUploadAccess> open = new ArrayList<>();
            for (WeakReference<CloudUploadAccess> ref : openHandles) {
                CloudUploadAccess access = ref.get();
                if (access != null) open.add(access);
            }
            openHandles.clear();
            closed = open;
        }
        for (CloudUploadAccess access : closed) {
            access.close();
        }
    }

    public final LeaseState currentState() {
        BlockStateTask task = new BlockStateTask(this, 0);
        return (LeaseState) stateStore.runLocked(task);
    }

    /**
     * Checks every input before taking the lock: a UUID lease, user and device key of 1 to 128
     * characters from letters, digits, underscore and hyphen, a secure URI, and a secret of 1 to
     * 4096 bytes.
     */
    public final LeaseState createLease(String requestedLease, String user, String deviceKey, String signaling,
            byte[] callerSecret) {
        if (!ReminderUploadHelpers.isUuid(requestedLease)) {
            ob.b_2.j("Failed requirement.");
            return null;
        }
        for (String segment : Arrays.asList(user, deviceKey)) {
            Pattern pattern = Pattern.compile("[A-Za-z0-9_-]{1,128}");
            if (!pattern.matcher(segment).matches()) {
                ob.b_2.j("Failed requirement.");
                return null;
            }
        }
        ReminderUploadHelpers.parseSecureUri(signaling);
        if (!(1 <= callerSecret.length && callerSecret.length < 4097)) {
            ob.b_2.j("Failed requirement.");
            return null;
        }
        for (byte secretByte : callerSecret) {
            // Each secret byte must be printable ASCII without space, 33 to 126: byte 32 (space)
            // is rejected, 126 is accepted, and bytes above 127 are negative as Java bytes and so
            // fail the lower bound.
            if (33 > secretByte || secretByte >= 127) {
                ob.b_2.j("Failed requirement.");
                return null;
            }
        }
        // DeviceLeaseTask sets this flag; it is read in finally so handles are closed even when
        // the task throws.
        pf.Ref inUseFailure = new pf.Ref();
        try {
            return (LeaseState) stateStore.runLocked(new DeviceLeaseTask(this, requestedLease, user, deviceKey, signaling, callerSecret, inUseFailure));
        } finally {
            if (inUseFailure.value) closeOpenHandles();
        }
    }

    /**
     * Decrypts the current lease's blob and returns its JSON only after checking that it belongs
     * to this lease and revision and that every field keeps the same limits createLease enforces.
     */
    public final JSONObject decryptLeaseBlob(LeaseState state) {
        try {
            String lease = state.lease;
            if (lease == null) {
                throwUnauthorized();
                throw null;
            }
            byte[] blob = ((FileStore) vault.o_2).readBounded(16412, g7.l_2.Q(lease));
            if (blob == null) {
                throw new ShareException(FailureReason.UNAVAILABLE);
            }

            // The blob is a 12-byte nonce followed by ciphertext and a 16-byte tag, so 29 bytes is
            // the smallest with one plaintext byte and 16412 = 12 + 16384 + 16 matches the
            // plaintext limit used below.
            if (29 <= blob.length && blob.length < 16413) {
                Cipher AESCipher = Cipher.getInstance("AES/GCM/NoPadding");
                AESCipher.init(Cipher.DECRYPT_MODE,
                        ((g7.c_2) vault.p).C(), new GCMParameterSpec(128, blob, 0, 12));
                // The lease id is bound to the ciphertext as associated data.
                AESCipher.updateAAD(("polymorph/cloud-upload-auth/v1\0" + lease).getBytes(StandardCharsets.UTF_8));

                // A wrong key, altered bytes or a different lease id in the associated data makes
                // doFinal throw, and that exception is rethrown unchanged.
                byte[] decryptedData = AESCipher.doFinal(blob, 12, blob.length - 12);
                try {
                    var json = ReminderUploadHelpers.parseJsonObject(16384, decryptedData);
                    ReminderUploadHelpers.requireKnownKeys(json,
                            kotlin.collections.SetsKt.setOf(new String[]{"v", "lease", "revision", "user", "device", "origin", "token"}));
                    // The plaintext must repeat the lease id and the record's current revision, so
                    // a blob from an earlier revision is rejected.
                    if (ReminderUploadHelpers.requireNonNegativeLong("v", json) != 1L
                            || !json.getString("lease").equals(lease)
                            || !json.getString("revision").equals(state.revision)) {
                        throw new IllegalArgumentException("Failed requirement.");
                    }
                    for (String segment : Arrays.asList("user", "device")) {
                        Pattern pattern = Pattern.compile("[A-Za-z0-9_-]{1,128}");
                        if (!pattern.matcher((String) json.get(segment)).matches()) {
                            throw new IllegalArgumentException("Failed requirement.");
                        }
                    }
                    ReminderUploadHelpers.parseSecureUri((String) json.get("origin"));
                    String token = (String) json.get("token");
                    if (!(1 <= token.length() && token.length() < 4097)) {
                        throw new IllegalArgumentException("Failed requirement.");
                    }
                    for (int pos = 0; pos < token.length(); pos++) {
                        char ch = token.charAt(pos);
                        // Token characters must lie from '!' to '~', the same range as the secret
                        // bytes in createLease.
                        if ('!' > ch || ch >= '\u007f') {
                            throw new IllegalArgumentException("Failed requirement.");
                        }
                    }
                    return json;
                } finally {
                    // Wipe the decrypted plaintext.
                    Arrays.fill(decryptedData, (byte) 0);
                }
            }
            ob.b_2.j("Failed requirement.");
            return null;
        } catch (Throwable thrown) {
            throw sneakyThrow(thrown);
        }
    }

    public static void throwUnauthorized() {
        try {
            throw new CloudUploadException(UploadError.unauthorized, null, false, null, null, null, null, 126);
        } catch (Throwable thrown) {
            throw sneakyThrow(thrown);
        }
    }

    // Rethrows any throwable without declaring it.
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        // The unchecked cast to T is erased, so the original throwable propagates unchanged,
        // checked or not, and call sites can write throw sneakyThrow(...).
        throw (T) thrown;
    }

}
