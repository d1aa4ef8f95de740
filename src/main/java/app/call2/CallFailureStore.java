/*
 * Keeps a bounded, persisted log of call failure records keyed by user and device, plus a short
 * list of pending failures that arrived before a device was known. recordFailure normalises its
 * input and locks the store around addRecord, which validates and deduplicates. addRecord then
 * either keeps a pending entry or appends a record and saves, and retryPending later replays a
 * user's pending entries once a device is known. Records are capped at 32 and serialised as a JSON
 * array through the storage holder: load restores them at construction, and save rewrites the
 * whole list. A static listener is called, outside the lock, only when a record is actually added.
 */
package app.call2;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.Locale;
import java.util.Map;
import java.util.Set;
import java.util.UUID;

import org.json.JSONArray;
import org.json.JSONObject;

import app.async.DispatchFunction;
import app.callback.ActionCallback;
import app.callback.PredicateCallback;
import app.transfer.AttachmentPredicate;
import callbacks.ValueSupplier;
import core.Failure;
import core.Pair;
import events.VoidCallback;
import kotlin.jvm.internal.Intrinsics;
import media.effect.StringChecks;
import unnamed.MediaCapabilityProvider;
import util.ArrayUtils;
import util.CollectionUtils2;
import util.ListUtils;
import util.MapUtils;

public final class CallFailureStore {
    /**
     * Callers read the volatile listener once into a local, so a concurrent reset between the null
     * check and the call does not matter.
     */
    public static volatile VoidCallback changeListener;

    /**
     * Allowed stage names: addRecord and load drop any record whose stage is not in this set.
     */
    public static final Set<String> stageNames = ArrayUtils.toSet(new String[]{"verify", "present", "audio_prepare", "answer_intent", "answer_advance", "permission", "action_timeout", "hint_expired", "verify_rejected", "ring_timeout", "audio_lost", "audio_activation_timeout", "audio_deactivated", "answer_ignored", "renewal_blocked", "audio_stale", "media", "wake_refused", "answer_unverified"});
    /**
     * Allowed cause names, checked the same way as stages.
     */
    public static final Set<String> causeNames = ArrayUtils.toSet(new String[]{"native", "permission", "audio_busy", "vault", "directory", "rtc", "url", "cocoa", "unknown", "expired", "timeout", "system", "rejected", "stale", "ice_failed_no_relay", "ice_failed", "ice_timeout", "setup_timeout", "recovery_timeout", "disconnected_timeout", "signaling", "media_error", "local_media_failed", "remote_sdp_failed", "local_sdp_failed", "remote_candidate_failed", "local_candidate_failed", "candidate_limit", "stale_incoming", "stale_outgoing", "callkit_busy", "replay", "hint_invalid", "account_closing", "callkit_report", "callkit_request"});
    /**
     * recordFailure turns native causes outside this set into null, and load skips entries that
     * carry one.
     */
    public static final Set<String> nativeCauseNames = ArrayUtils.toSet(new String[]{"unknown_call", "forbidden", "conflict", "gone", "protocol", "local_check", "vault", "auth_cancelled", "lease_expired", "unauthorized", "device_unavailable", "registration_revoked", "not_foreground", "native_auth", "not_callee", "outcome_mismatch", "snapshot_invalid"});

    // Created after the name sets, which load() needs for validation.
    public static final CallFailureStore instance = new CallFailureStore();

    /**
     * Device-bound records, oldest first, so trimming removes from the front.
     */
    public final ArrayList<CallFailureRecord> records = new ArrayList<>();
    /**
     * Failures still waiting for a device, oldest first, capped at 8.
     */
    public final ArrayList<PendingCallFailure> pendingRecords = new ArrayList<>();
    /**
     * Returns the current time in milliseconds as a Number, and every time check in the store
     * reads it.
     */
    public final ValueSupplier clock;
    public TokenHolder storage;
    public boolean dirty;

    public CallFailureStore() {
        // Storage is set before load runs, since load reads from it.
        this.storage = new StringValueHolder();
        this.clock = new MediaCapabilityProvider(22);
        load();
    }

    // Bits in mask select the default for user (2), status (32) and nativeCause (64).
    public static void recordFailure(
            CallFailureStore store,
            Pair device,
            String user,
            String callId,
            String stage,
            String cause,
            int status,
            String nativeCause,
            int mask
    ) {
        boolean added;
        // Example: mask 34 (2 | 32) discards user and status, giving null and 0, while nativeCause
        // is kept.
        String resolvedUser = (mask & 2) != 0 ? null : user;
        int resolvedStatus = (mask & 32) != 0 ? 0 : status;
        String resolvedNativeCause = (mask & 64) != 0 ? null : nativeCause;
        // The time is read before the lock is taken and serves both as now and as the record's own
        // time.
        long now = ((Number) store.clock.invoke()).longValue();
        synchronized (store) {
            // Call ids are lower-cased so that the same call in a different case deduplicates to
            // one record.
            String lowerCase = callId.toLowerCase(Locale.ROOT);
            added = store.addRecord(
                    device,
                    resolvedUser,
                    lowerCase,
                    stage,
                    cause,
                    resolvedStatus,
                    resolvedNativeCause != null && nativeCauseNames.contains(resolvedNativeCause) ? resolvedNativeCause : null,
                    now,
                    now
            );
        }
        // Pending entries make addRecord return false, so they never trigger the listener.
        if (added) {
            VoidCallback listener = changeListener;
            if (listener != null) {
                listener.call();
            }
        }
    }

    /**
     * Not synchronized itself: recordFailure and retryPending call it while holding the store's
     * lock.
     */
    public final boolean addRecord(
            Pair device,
            String user,
            String callId,
            String stage,
            String cause,
            int status,
            String nativeCause,
            long now,
            long at
    ) {
        String lowerCase;
        // Rejects an empty call id, an unknown stage or cause, a status outside -1000000..1000000,
        // negative times, a time more than 60 seconds ahead of now, or one 24 hours old or older.
        // Example: now 100000 and at 170000 fails because 170000 exceeds 160000.
        if (!StringChecks.isNotEmpty(callId) || !stageNames.contains(stage) || !causeNames.contains(cause) || !(-1000000 <= status && status < 1000001) || now < 0 || at < 0 || at > 60000 + now || now - at >= 86400000) {
            return false;
        }
        // Without a device the failure is kept pending until retryPending attaches one.
        if (device == null) {
            if (user != null) {
                // Lower-casing here only feeds the emptiness check, and the pending entry keeps
                // the user exactly as passed.
                lowerCase = user.toLowerCase(Locale.ROOT);
            } else {
                lowerCase = null;
            }
            if (!StringChecks.isNotEmpty(lowerCase)) {
                return false;
            }
            // Pending entries are first pruned with a predicate built from now, before the
            // duplicate check.
            ListUtils.removeIf(this.pendingRecords, new PredicateCallback(now, 2));
            ArrayList<PendingCallFailure> pending = this.pendingRecords;
            boolean duplicate = false;
            if (!pending.isEmpty()) {
                Iterator<PendingCallFailure> it = pending.iterator();
                while (true) {
                    if (!it.hasNext()) {
                        break;
                    }
                    PendingCallFailure pendingCallFailure = it.next();
                    // Duplicates match on user, call id, stage, cause and status. Time and native
                    // cause are ignored, so a repeat keeps the first entry's time.
                    if (Intrinsics.areEqual(pendingCallFailure.user, user) && pendingCallFailure.callId.equals(callId) && pendingCallFailure.stage.equals(stage) && Intrinsics.areEqual(pendingCallFailure.cause, cause) && pendingCallFailure.status == status) {
                        duplicate = true;
                        break;
                    }
                }
            }
            if (duplicate) {
                return false;
            }
            pending.add(new PendingCallFailure(user, callId, stage, cause, status, at, nativeCause));
            // Drops the oldest pending entries beyond 8.
            while (this.pendingRecords.size() > 8) {
                this.pendingRecords.remove(0);
            }
            // Storing a pending entry still reports false, because nothing was saved and no record
            // was added.
            return false;
        }
        String deviceUser = (String) device.first;
        String deviceId = (String) device.second;
        if (!(StringChecks.isNotEmpty(deviceUser) && StringChecks.isNotEmpty(deviceId))) {
            return false;
        }
        // Records are pruned with a predicate built from now before the duplicate scan.
        ListUtils.removeIf(this.records, new PredicateCallback(now, 1));
        ArrayList<CallFailureRecord> existing = this.records;
        if (!existing.isEmpty()) {
            Iterator<CallFailureRecord> it = existing.iterator();
            while (it.hasNext()) {
                CallFailureRecord record = it.next();
                if (matches(record, deviceUser, deviceId, callId, stage, cause, status)) {
                    return false;
                }
            }
        }
        // Each stored record gets a fresh random id, which snapshotFor exposes as "id".
        String uuid = UUID.randomUUID().toString();
        this.records.add(new CallFailureRecord(uuid, deviceUser, deviceId, callId, stage, cause, at, status, nativeCause));
        // At most 32 records are kept by dropping the oldest, so the 33rd add evicts the first.
        while (this.records.size() > 32) {
            this.records.remove(0);
        }
        save();
        return true;
    }

    /**
     * Uses the same identity fields as the pending check, so native cause and time play no part.
     */
    public static boolean matches(CallFailureRecord record, String user, String device, String callId, String stage, String cause, int status) {
        return Intrinsics.areEqual(record.user, user) && Intrinsics.areEqual(record.device, device) && record.callId.equals(callId) && record.stage.equals(stage) && Intrinsics.areEqual(record.cause, cause) && record.status == status;
    }

    public final void retryPending(String key, Pair device) {
        boolean any;
        if (device == null) {
            return;
        }
        long now = ((Number) this.clock.invoke()).longValue();
        synchronized (this) {
            ArrayList<PendingCallFailure> matching = new ArrayList<>();
            for (PendingCallFailure pending : this.pendingRecords) {
                // Pending entries are matched on the exact user string, with no case folding.
                if (Intrinsics.areEqual(pending.user, key)) {
                    matching.add(pending);
                }
            }
            // Replay works from the copy made above, so this removal does not change which entries
            // are retried.
            ListUtils.removeIf(this.pendingRecords, new AttachmentPredicate(key, 4));
            ArrayList<Boolean> results = new ArrayList<>(CollectionUtils2.initialCapacity(matching, 10));
            for (PendingCallFailure pending : matching) {
                // Replay keeps each entry's original time, so addRecord's 60-second and 24-hour
                // window is measured against the current clock, and entries now outside it are not
                // stored.
                results.add(addRecord(device, null, pending.callId, pending.stage, pending.cause, pending.status, pending.nativeCause, now, pending.at));
            }
            boolean found = false;
            for (Boolean result : results) {
                if (result) {
                    found = true;
                    break;
                }
            }
            any = found;
        }
        // The listener is called once, outside the lock, if at least one replayed entry was
        // stored.
        if (any) {
            VoidCallback listener = changeListener;
            if (listener != null) {
                listener.call();
            }
        }
    }

    public final synchronized void remove(Pair device) {
        // Saves only when removeIf reports that a record was removed.
        if (ListUtils.removeIf(this.records, new DispatchFunction(device, 15))) {
            save();
        }
    }

    public final synchronized void removeMatching(Pair device, Set<String> callIds) {
        if (ListUtils.removeIf(this.records, new ActionCallback(device, 13, callIds))) {
            save();
        }
    }

    public final synchronized void clearFor(String user) {
        // Every pending entry is dropped whatever its user, only records are filtered by user, and
        // the list is saved unconditionally.
        this.pendingRecords.clear();
        ListUtils.removeIf(this.records, new AttachmentPredicate(user, 3));
        save();
    }

    public final void load() {
        Object stored;
        try {
            stored = this.storage.getToken();
        } catch (Throwable e) {
            stored = new Failure(e);
        }
        String token = (String) (stored instanceof Failure ? null : stored);
        // A missing or unreadable token, or one over 32768 characters, leaves the store empty
        // without an error.
        if (token == null || token.length() > 32768) {
            return;
        }
        Object parsed;
        try {
            parsed = new JSONArray(token);
        } catch (Throwable e) {
            parsed = new Failure(e);
        }
        JSONArray array = (JSONArray) (parsed instanceof Failure ? null : parsed);
        if (array == null) {
            return;
        }
        int length = array.length();
        for (int i = 0; i < length; i++) {
            JSONObject item = array.optJSONObject(i);
            if (item != null) {
                // Entries that fail to parse or to validate are skipped.
                try {
                    String nativeCause;
                    if (item.has("nativeCause")) {
                        nativeCause = item.getString("nativeCause");
                    } else {
                        nativeCause = null;
                    }
                    // Times are stored in seconds, so 1.5 becomes 1500 ms after rounding.
                    long at = Math.round(item.getDouble("at") * 1000.0);
                    String id = item.getString("id");
                    String user = item.getString("user");
                    String device = item.getString("device");
                    String callId = item.getString("call");
                    String stage = item.getString("stage");
                    String cause = item.getString("cause");
                    int status = item.getInt("status");
                    CallFailureRecord record = new CallFailureRecord(id, user, device, callId, stage, cause, at, status, nativeCause);
                    // Applies the same field checks as addRecord except for times, which the
                    // clock-based pruning below handles.
                    if (StringChecks.isNotEmpty(id) && StringChecks.isNotEmpty(user) && StringChecks.isNotEmpty(device) && StringChecks.isNotEmpty(callId)
                            && stageNames.contains(stage) && causeNames.contains(cause) && -1000000 <= status && status < 1000001
                            && (nativeCause == null || nativeCauseNames.contains(nativeCause))) {
                        this.records.add(record);
                    }
                } catch (Throwable ignored) {
                }
            }
        }
        // Trims to 32 before pruning, dropping the oldest loaded entries first.
        while (this.records.size() > 32) {
            this.records.remove(0);
        }
        long now = ((Number) this.clock.invoke()).longValue();
        // Load does not save, so pruned entries stay in storage until the next save.
        ListUtils.removeIf(this.records, new PredicateCallback(now, 1));
    }

    /**
     * Each snapshot call also prunes the records with the clock and saves if that removed any.
     */
    public final synchronized ArrayList<Map<String, Object>> snapshotFor(Pair device) {
        int oldCount = this.records.size();
        long now = ((Number) this.clock.invoke()).longValue();
        ListUtils.removeIf(this.records, new PredicateCallback(now, 1));
        if (this.records.size() != oldCount) {
            save();
        }
        ArrayList<CallFailureRecord> matching = new ArrayList<>();
        for (CallFailureRecord record : this.records) {
            // The device pair's first and second parts are compared with the record's user and
            // device.
            if (Intrinsics.areEqual(record.user, device.first) && Intrinsics.areEqual(record.device, device.second)) {
                matching.add(record);
            }
        }
        ArrayList<Map<String, Object>> snapshot = new ArrayList<>(CollectionUtils2.initialCapacity(matching, 10));
        for (CallFailureRecord record : matching) {
            Pair[] pairs = new Pair[6];
            pairs[0] = new Pair("id", record.id);
            pairs[1] = new Pair("call_id", record.callId);
            pairs[2] = new Pair("stage", record.stage);
            pairs[3] = new Pair("cause", record.cause);
            pairs[4] = new Pair("status", Integer.valueOf(record.status));
            pairs[5] = new Pair("at_ms", Long.valueOf(record.at));
            // The LinkedHashMap keeps keys in the order above, and native_cause is added last only
            // when present.
            LinkedHashMap<String, Object> map = new LinkedHashMap<>(MapUtils.capacityFor(6));
            MapUtils.putAll(map, pairs);
            if (record.nativeCause != null) {
                map.put("native_cause", record.nativeCause);
            }
            snapshot.add(map);
        }
        return snapshot;
    }

    public final void save() {
        try {
            String serialized;
            // An empty list is written as a null token rather than an empty array.
            if (this.records.isEmpty()) {
                serialized = null;
            } else {
                JSONArray array = new JSONArray();
                Iterator<CallFailureRecord> it = this.records.iterator();
                while (it.hasNext()) {
                    CallFailureRecord record = it.next();
                    // Times are written back in seconds, so 1500 ms is stored as 1.5, the inverse
                    // of load.
                    JSONObject item = new JSONObject().put("id", record.id).put("user", record.user).put("device", record.device).put("call", record.callId).put("stage", record.stage).put("cause", record.cause).put("at", record.at / 1000.0).put("status", record.status);
                    if (record.nativeCause != null) {
                        item.put("nativeCause", record.nativeCause);
                    }
                    array.put(item);
                }
                serialized = array.toString();
            }
            try {
                // Storage write failures are ignored, and the in-memory list stays as it is.
                this.storage.setToken(serialized);
            } catch (Throwable ignored) {
            }
        } catch (Throwable thrown) {
            // Any other failure, such as building the JSON, propagates unchanged.
            throw rethrowUnchecked(thrown);
        }
    }

    // Rethrows a checked exception without declaring it.
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException rethrowUnchecked(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
