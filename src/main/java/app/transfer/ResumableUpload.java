/*
 * Keeps one journal record per sessionId and tag in a JournalStore, holding a resumable upload's
 * state as versioned UTF-8 JSON. decode parses a record and checks every field and every
 * cross-field rule, turning any other failure into a ShareException with reason INVALID; encode
 * writes the same shape. commit is an optimistic read-modify-write loop: it reads the record,
 * decodes it or starts from an initial plan, applies a mutation, and re-encodes and re-validates
 * the result. It then writes against the revision it read and retries on CONFLICT. current and
 * hasPending only read.
 */
package app.transfer;

import app.cloud.upload.JsonValue;
import callbacks.BinaryFunction;
import callbacks.UnaryFunction;
import callbacks.ValueSupplier;
import camera.session.CallbackDispatcher;
import collections.ArrayUtils;
import collections.CollectionUtils;
import collections.CollectionUtils2;
import collections.EmptySet;
import collections.SetOps;
import refs.LeaseHolder;
import kotlin.text.Charsets;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collection;
import java.util.List;
import java.util.Map;
import java.util.Objects;
import java.util.Set;
import java.util.TreeMap;
import java.util.UUID;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public final class ResumableUpload {
    /**
     * Written as "v" by encode; decode accepts only this exact value.
     */
    private static final int FORMAT_VERSION = 1;
    /**
     * Caps a record's size at 4 * 1024 * 1024 = 4,194,304 bytes when decode parses it.
     */
    private static final int MAX_RECORD_BYTES = 4 * 1024 * 1024;
    /**
     * Upper bound on the "failures" count that decode accepts.
     */
    private static final int MAX_RETRIES = 8;
    /**
     * A decoded record may hold at most this many queued actions.
     */
    private static final int MAX_ACTIONS = 2;
    /**
     * Number of read-modify-write rounds commit makes before giving up with BUSY.
     */
    private static final int CAS_ATTEMPTS = 8;

    public final JournalStore store;
    public final String sessionId;
    public final String tag;
    /**
     * Supplies a Number that nextLogicalTimestamp reads as a long.
     */
    public final ValueSupplier clock;

    public ResumableUpload(JournalStore store, String sessionId, String tag) {
        this.store = store;
        this.sessionId = sessionId;
        this.tag = tag;
        this.clock = CurrentTimeFunction.CURRENT_TIME_MILLIS;
        // Both identifiers must pass isUuid; checkPlan later requires the stored plan to match
        // them.
        PreviewKeyHandler.checkValid(ReminderUploadHelpers.isUuid(sessionId));
        PreviewKeyHandler.checkValid(ReminderUploadHelpers.isUuid(tag));
    }

    /**
     * Accepts only a real JSON Boolean, so a string "true" or the number 1 throws INVALID; a
     * missing key makes get throw JSONException.
     */
    public static final boolean readBoolean(String key, JSONObject object) throws JSONException, ShareException {
        Object raw = object.get(key);
        Boolean flag = raw instanceof Boolean ? (Boolean) raw : null;
        if (flag == null) {
            throw new ShareException(FailureReason.INVALID);
        }
        return flag;
    }

    /**
     * State fields are stored under different key names: priority as "intent", enabled as
     * "reconcile", paused as "remote_finalizing", cancelled as "adoption_pending", startTime as
     * "not_before_ms", retryCount as "failures", done as "aborted" and closed as
     * "cancellation_accepted".
     */
    public static byte[] encode(TaskState state) throws JSONException {
        JSONObject value = new JSONObject()
                .put("v", FORMAT_VERSION)
                .put("plan", state.request.toJson())
                .put("intent", state.priority.name())
                .put("reconcile", state.enabled)
                .put("remote_finalizing", state.paused)
                .put("adoption_pending", state.cancelled)
                .put("not_before_ms", state.startTime)
                .put("failures", state.retryCount);
        List<JSONObject> actions = new ArrayList<>(CollectionUtils.sizeOrDefault(state.queue, 10));
        for (ShareAction action : (List<ShareAction>) state.queue) {
            actions.add(
                    new JSONObject()
                            .put("id", action.id)
                            .put("kind", action.kind.name())
                            .put("part", action.part)
            );
        }
        value.put("actions", new JSONArray(actions));
        // Sorting parts by number makes equal states encode to identical bytes whatever the
        // listeners map's order, which commit's byte comparison depends on.
        TreeMap<Integer, String> sortedParts = new TreeMap<>(state.listeners);
        List<JSONObject> parts = new ArrayList<>(sortedParts.size());
        for (Map.Entry<Integer, String> entry : sortedParts.entrySet()) {
            parts.add(
                    new JSONObject()
                            .put("number", (int) entry.getKey())
                            .put("etag", entry.getValue())
            );
        }
        value.put("parts", new JSONArray(parts));
        Receipt result = state.result;
        // A missing receipt is written as JSON null, which decode tests against JSONObject.NULL.
        value.put("receipt", result == null
                ? JSONObject.NULL
                : new JSONObject()
                .put("entry_version", result.entryVersion)
                .put("change_seq", result.changeSeq));
        // "cancellation_accepted" is always written, even though decode also accepts records
        // without it.
        value.put("aborted", state.done)
                .put("cancellation_accepted", state.closed);
        return value.toString().getBytes(Charsets.UTF_8);
    }

    public static final void addAction(TaskState state, LeaseHolder holder, UploadPhase kind, int part) {
        // Each action gets a fresh random UUID, which keeps ids unique, as decode demands.
        ShareAction action = new ShareAction(Objects.requireNonNull(UUID.randomUUID().toString()), kind, part);
        state.queue.add(action);
        // The new action is also appended to the holder's collection as well as the state queue.
        holder.value = CollectionUtils2.plus((Collection) holder.value, action);
    }

    /**
     * Reads the stored record without writing and returns false when no record exists.
     */
    public final boolean hasPending(String actionId) throws ShareException {
        CloudUploadJournalRecord record = store.getRunState(sessionId, tag);
        if (record == null) return false;
        TaskState state = decode(record.payload);
        ShareAction action = null;
        for (ShareAction candidate : (List<ShareAction>) state.queue) {
            if (candidate.id.equals(actionId)) {
                action = candidate;
                break;
            }
        }
        // When intent is stop, only an abort action, or a complete action while adoption is
        // pending, counts as pending; otherwise any non-abort action does. A pause intent or a
        // finished state always gives false.
        return action != null
                && !state.isDone()
                && state.priority != PlaybackState.pause
                && (state.priority == PlaybackState.stop
                ? action.kind == UploadPhase.abort
                || (action.kind == UploadPhase.complete && state.cancelled)
                : action.kind != UploadPhase.abort);
    }

    public final void checkPlan(CloudUploadPlan plan) {
        // Keeps one session's stored plan from being decoded under another session's identity.
        PreviewKeyHandler.checkValid(plan.accountLease.equals(sessionId) && plan.operationId.equals(tag));
    }

    public final CallSpec enqueueAction(
            String actionId,
            UploadPhase kind,
            BinaryFunction validate
    ) {
        PreviewKeyHandler.checkValid(ReminderUploadHelpers.isUuid(actionId));
        // A null initial plan means commit throws INVALID when no record exists yet.
        return commit(null, new CallbackDispatcher(kind, validate, actionId, 2));
    }

    public final TaskState decode(byte[] payload) throws ShareException {
        try {
            JSONObject value = ReminderUploadHelpers.parseJsonObject(MAX_RECORD_BYTES, payload);
            // Any key outside this set, plus the optional one below, is handed to checkKeys along
            // with the object.
            Set requiredKeys = ArrayUtils.toSet(new String[]{
                    "v",
                    "plan",
                    "intent",
                    "reconcile",
                    "remote_finalizing",
                    "adoption_pending",
                    "not_before_ms",
                    "failures",
                    "actions",
                    "parts",
                    "receipt",
                    "aborted"
            });
            // "cancellation_accepted" is only expected when the record carries it.
            ReminderUploadHelpers.checkKeys(
                    value,
                    SetOps.plus(
                            value.has("cancellation_accepted")
                                    ? JsonValue.singletonSet("cancellation_accepted")
                                    : EmptySet.INSTANCE,
                            requiredKeys
                    )
            );
            PreviewKeyHandler.checkValid(
                    ReminderUploadHelpers.requireNonNegativeLong("v", value) == FORMAT_VERSION);
            // The plan is serialised back to bytes and run through the plan parser, so it gets the
            // same checks as a standalone plan.
            CloudUploadPlan request = ReminderUploadHelpers.parseUploadRequest(
                    value.getJSONObject("plan").toString().getBytes(
                            Charsets.UTF_8
                    )
            );
            TaskState state = new TaskState(request);
            checkPlan(state.request);
            // An unknown name makes valueOf throw IllegalArgumentException, which the final catch
            // turns into INVALID.
            state.priority = PlaybackState.valueOf(value.getString("intent"));
            state.enabled = readBoolean("reconcile", value);
            state.paused = readBoolean("remote_finalizing", value);
            state.cancelled = readBoolean("adoption_pending", value);
            state.startTime = ReminderUploadHelpers.requireNonNegativeLong("not_before_ms", value);
            long failures = ReminderUploadHelpers.requireNonNegativeLong("failures", value);
            // Allows 0 to 8 inclusive, so the cast to int below cannot overflow.
            PreviewKeyHandler.checkValid(failures <= MAX_RETRIES);
            state.retryCount = (int) failures;
            JSONArray parts = value.getJSONArray("parts");
            PreviewKeyHandler.checkValid(parts.length() <= state.request.partHashes.size());
            for (int index = 0; index < parts.length(); index++) {
                JSONObject part = parts.getJSONObject(index);
                ReminderUploadHelpers.checkKeys(part, ArrayUtils.toSet(new String[]{"number", "etag"}));
                long number = ReminderUploadHelpers.requireNonNegativeLong("number", part);
                // Part numbers are 1-based; with three part hashes only 1, 2 and 3 pass, and a
                // repeated number fails the check below.
                PreviewKeyHandler.checkValid(1 <= number
                        && number <= state.request.partHashes.size());
                Object rawEtag = part.get("etag");
                // The etag must be a JSON string, and it must also pass isValidQuotedString.
                String etag = rawEtag instanceof String ? (String) rawEtag : null;
                if (etag == null) throw new ShareException(FailureReason.INVALID);
                PreviewKeyHandler.checkValid(PreviewKeyHandler.isValidQuotedString(etag)
                        && !state.listeners.containsKey((int) number));
                state.listeners.put((int) number, etag);
            }
            JSONArray actions = value.getJSONArray("actions");
            PreviewKeyHandler.checkValid(actions.length() <= MAX_ACTIONS);
            for (int index = 0; index < actions.length(); index++) {
                JSONObject item = actions.getJSONObject(index);
                ReminderUploadHelpers.checkKeys(item, ArrayUtils.toSet(new String[]{"id", "kind", "part"}));
                Object rawId = item.get("id");
                String id = rawId instanceof String ? (String) rawId : null;
                if (id == null) throw new ShareException(FailureReason.INVALID);
                PreviewKeyHandler.checkValid(ReminderUploadHelpers.isUuid(id));
                UploadPhase kind = UploadPhase.valueOf(item.getString("kind"));
                long part = ReminderUploadHelpers.requireNonNegativeLong("part", item);
                // An action's part may not exceed the plan's part count, and no two actions may
                // share an id.
                PreviewKeyHandler.checkValid(part <= state.request.partHashes.size()
                        && ((List<ShareAction>) state.queue).stream().noneMatch(action -> action.id.equals(id)));
                // Part actions need a positive part that is neither already recorded in listeners
                // nor queued by another action; every other kind must carry part 0.
                PreviewKeyHandler.checkValid(kind == UploadPhase.part
                        ? part > 0 && !state.listeners.containsKey((int) part)
                        && ((List<ShareAction>) state.queue).stream().noneMatch(action -> action.part == (int) part)
                        : part == 0);
                state.queue.add(new ShareAction(id, kind, (int) part));
            }
            // Several queued actions are allowed only when all are part uploads; a queue of a part
            // action and a complete action is rejected.
            PreviewKeyHandler.checkValid(state.queue.size() <= 1
                    || ((List<ShareAction>) state.queue).stream().allMatch(action -> action.kind == UploadPhase.part));
            if (value.get("receipt") != JSONObject.NULL) {
                JSONObject receipt = value.getJSONObject("receipt");
                ReminderUploadHelpers.checkKeys(receipt,
                        ArrayUtils.toSet(new String[]{"entry_version", "change_seq"}));
                long version = ReminderUploadHelpers.requireNonNegativeLong("entry_version", receipt);
                long changeSeq = ReminderUploadHelpers.requireNonNegativeLong("change_seq", receipt);
                // The receipt's entry_version must be exactly one above the plan's expected
                // version, so expected 5 needs 6. The MAX_VALUE guard keeps the +1 from
                // overflowing.
                PreviewKeyHandler.checkValid(state.request.expectedVersion < Long.MAX_VALUE
                        && version == state.request.expectedVersion + 1
                        && changeSeq > 0
                        && state.request.isCommitReady());
                state.result = new Receipt(version, changeSeq);
            }
            state.done = readBoolean("aborted", value);
            // An absent "cancellation_accepted" reads as false.
            state.closed = value.has("cancellation_accepted")
                    && readBoolean("cancellation_accepted", value);
            // Accepted cancellation requires a stop intent, no receipt and no pending adoption.
            PreviewKeyHandler.checkValid(!state.closed
                    || (state.priority == PlaybackState.stop
                    && state.result == null && !state.cancelled));
            // An aborted state cannot also hold a receipt, and a finished state must have an empty
            // queue.
            PreviewKeyHandler.checkValid((!state.done || state.result == null)
                    && (!state.isDone() || state.queue.isEmpty()));
            // A queued complete needs a commit-ready plan, and a queued abort needs a stop intent.
            PreviewKeyHandler.checkValid(((List<ShareAction>) state.queue).stream()
                    .noneMatch(action -> action.kind == UploadPhase.complete)
                    || state.request.isCommitReady());
            PreviewKeyHandler.checkValid(((List<ShareAction>) state.queue).stream()
                    .noneMatch(action -> action.kind == UploadPhase.abort)
                    || state.priority == PlaybackState.stop);
            // Aborting needs a stop intent; pending adoption needs both a commit-ready plan and
            // stop; remote finalizing needs a commit-ready plan.
            PreviewKeyHandler.checkValid(!state.done || state.priority == PlaybackState.stop);
            PreviewKeyHandler.checkValid(!state.cancelled
                    || (state.request.isCommitReady()
                    && state.priority == PlaybackState.stop));
            PreviewKeyHandler.checkValid(!state.paused || state.request.isCommitReady());
            return state;
        } catch (ShareException exception) {
            // Rethrown as is so its own reason survives; every other failure becomes INVALID.
            throw exception;
        } catch (Exception exception) {
            throw new ShareException(FailureReason.INVALID);
        }
    }

    public final CallSpec commit(CloudUploadPlan initial, UnaryFunction mutate) {
        try {
            for (int attempt = 0; attempt < CAS_ATTEMPTS; attempt++) {
                CloudUploadJournalRecord record = store.getRunState(sessionId, tag);
                TaskState state = record == null ? null : decode(record.payload);
                if (state == null) {
                    if (initial == null) {
                        throw new ShareException(FailureReason.INVALID);
                    }
                    state = new TaskState(initial);
                }
                // Encoding before the mutation lets an unchanged state be detected by comparing
                // bytes.
                byte[] oldPayload = encode(state);
                mutate.invoke(state);
                byte[] payload = encode(state);
                // Re-decoding the new bytes applies every validation rule, so a mutation that
                // breaks one throws before anything is written.
                decode(payload);
                // An existing record whose bytes did not change is returned with its current
                // revision and no write; a new record is always written.
                if (record != null && Arrays.equals(oldPayload, payload)) {
                    return new CallSpec(record.revision, state);
                }
                try {
                    record = store.createRun(
                            sessionId,
                            tag,
                            record == null ? 0 : record.revision,
                            payload
                    );
                    return new CallSpec(record.revision, state);
                } catch (Exception exception) {
                    // Only a CONFLICT reason loops back to reread and retry; any other exception
                    // leaves the loop.
                    if (!(exception instanceof ShareException) || ((ShareException) exception).reason != FailureReason.CONFLICT) throw exception;
                }
            }
            // Reached only after all eight rounds hit CONFLICT.
            throw new ShareException(FailureReason.BUSY);
        } catch (Throwable thrown) {
            // Checked exceptions such as ShareException or JSONException propagate unchanged; the
            // throw lets the method end without a return.
            throw sneakyThrow(thrown);
        }
    }

    public final long nextLogicalTimestamp() {
        Number now = (Number) clock.invoke();
        long value = now.longValue();
        // Requires the clock to be non-negative and more than 120,000 below Long.MAX_VALUE.
        PreviewKeyHandler.checkValid(value >= 0 && value < Long.MAX_VALUE - 120_000L);
        return now.longValue();
    }

    public final CallSpec current() {
        try {
            CloudUploadJournalRecord record = store.getRunState(sessionId, tag);
            // A missing record is an error here, unlike in hasPending, which returns false.
            if (record == null) throw new ShareException(FailureReason.INVALID);
            return new CallSpec(record.revision, decode(record.payload));
        } catch (Throwable thrown) {
            throw sneakyThrow(thrown);
        }
    }

    // Rethrows a checked exception without declaring it.
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        // The cast to T is unchecked and performs no runtime check, so the original throwable
        // propagates with its own type.
        throw (T) thrown;
    }
}
