/*
 * Does one of two jobs, chosen by the constructor. Mode 0 deletes the journal entry for a key and
 * namespace, but only when the stored revision equals epoch. It zeroes the loaded payload, deletes
 * the file and wipes any cached key material. Mode 1 checks that epoch lies in 0 to 4096 and that
 * the binding's call_id is a canonical version 4 UUID. It then sends a room_key media request
 * through the NativeCall, signed by a BindingSigner, and returns the resulting bytes. Checked
 * exceptions are rethrown unchecked.
 */
package app.transfer;

import java.util.Arrays;
import java.util.UUID;

import app.call2.BindingSigner;
import app.call2.CallV2Handle;
import app.call2.NativeCall;
import app.crypto.mac.KeyProtoHandler;
import callbacks.ValueSupplier;
import kotlin.Unit;
import org.json.JSONObject;
import kotlin.jvm.internal.Intrinsics;
import strings.StringSearch;

public final class EpochUpdateTask implements ValueSupplier {

    public final int mode;
    public final long epoch;
    /**
     * payload, key and callId hold different types in each mode: the store, key and namespace in
     * mode 0, and the binding, NativeCall and handle in mode 1.
     */
    public final Object payload;
    public final Object key;
    public final Object callId;

    public EpochUpdateTask(JournalStore otrDb, String fingerprint, String doc, long epoch) {
        mode = 0;
        payload = otrDb;
        key = fingerprint;
        callId = doc;
        this.epoch = epoch;
    }

    public EpochUpdateTask(long epoch, JSONObject binding, NativeCall nativeCall, CallV2Handle callV2Handle) {
        mode = 1;
        this.epoch = epoch;
        payload = binding;
        key = nativeCall;
        callId = callV2Handle;
    }

    @Override
    public Object invoke() {
        try {
            switch (mode) {
                case 0: {
                    String jobKey;
                    JournalStore otrDb = (JournalStore) payload;
                    String key = (String) this.key;
                    String namespace = (String) callId;
                    otrDb.verifyActive(key);
                    jobKey = JournalStore.jobKey(key, namespace);
                    var existing = otrDb.loadEntry(jobKey);
                    // No stored entry means there is nothing to delete, and the call returns
                    // without an error.
                    if (existing == null) {
                        return Unit.INSTANCE;
                    }
                    try {
                        // For example, a stored revision of 5 with an epoch of 4 fails with
                        // CONFLICT.
                        var revision = (existing != null ? existing.revision : 0L);
                        boolean valid = (revision == epoch);
                        ReminderUploadHelpers.requireOrFail(valid, FailureReason.CONFLICT);
                    } catch (Throwable e) {
                        // The loaded plaintext is zeroed before the conflict is thrown on.
                        byte[] stale = existing.payload;
                        Arrays.fill(stale, 0, stale.length, (byte) 0);
                        throw e;
                    }
                    byte[] payload = existing.payload;
                    Arrays.fill(payload, 0, payload.length, (byte) 0);
                    // The file is deleted first. Any cached KeyMaterial is then removed and wiped,
                    // not just dropped.
                    NotificationChannels.deleteFileIfExists(PathUtils.resolveChild(jobKey, otrDb.directory));
                    KeyMaterial removed = (KeyMaterial) otrDb.cache.remove(jobKey);
                    if (removed != null) {
                        removed.wipe();
                    }
                    return Unit.INSTANCE;
                }
                default: {
                    JSONObject body = (JSONObject) this.payload;
                    NativeCall call = (NativeCall) this.key;
                    CallV2Handle handle = (CallV2Handle) this.callId;
                    long epoch = this.epoch;
                    // For example, an epoch of -1 or 4097 fails the requirement.
                    if (0L <= epoch && epoch < 4097L) {
                        // getString throws when call_id is missing, and UUID.fromString throws on
                        // malformed text. The round trip rejects uppercase or other non-canonical
                        // spellings. Index 14 holds the version digit and index 19 the variant
                        // digit.
                        var uuid = body.getString("call_id");
                        // The call id must be a canonical version 4 UUID.
                        if (Intrinsics.areEqual(UUID.fromString(uuid).toString(), uuid) && uuid.charAt(14) == '4'
                                && StringSearch.contains("89ab", uuid.charAt(19))) {
                            // control_scope is the handle's session id for the call's handle. The
                            // binding and the epoch are placed inside the action.
                            var request = new JSONObject().put("control_scope", handle.sessionIdFor(call.handle))
                                    .put("media_id", uuid)
                                    .put("action", new JSONObject().put("kind", "room_key")
                                            .put("binding", body)
                                            .put("epoch", epoch));
                            var signer = new BindingSigner(epoch, body);
                            // Sends the request with an empty byte body. signer::h supplies the
                            // signing callback built from epoch and the binding.
                            return (byte[]) call.media(request, new byte[0], signer::h);
                        }
                        KeyProtoHandler.throwIllegalArgument("Failed requirement.");
                    } else {
                        KeyProtoHandler.throwIllegalArgument("Failed requirement.");
                    }
                    // Reached only if throwIllegalArgument returns normally.
                    return null;
                }
            }
        } catch (Throwable e) {
            throw rethrowUnchecked(e);
        }
    }

    // Rethrows checked exceptions without declaring them.
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException rethrowUnchecked(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
