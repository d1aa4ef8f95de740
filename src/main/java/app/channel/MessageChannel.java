/*
 * Reads and rewrites one media upload's JSON progress document in a JournalStore, keyed by lease
 * and media id. Reads go through readState, which parses the stored bytes. Writes go through
 * updateState, which reloads the entry under the store's directory lock, applies a change and
 * writes the result back encrypted at revision + 1. The query and stage methods are built on these
 * two, and both wipe the raw bytes after use.
 */
package app.channel;

import app.transfer.JournalStore;
import app.transfer.MediaUploadLease;
import callbacks.UnaryFunction;
import java.nio.charset.StandardCharsets;
import java.util.Arrays;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * The progress document of one media upload in the upload journal: {"v", "plan", "snapshots",
 * "paused", "stages", "outbox_ready", ...}. Every change is written back at the next revision.
 */
public class MessageChannel {
    public final JournalStore store;
    public final String lease;
    public final String media;

    public MessageChannel(JournalStore store, String lease, String media) {
        this.store = store;
        this.lease = lease;
        this.media = media;
    }

    /** The progress document, or null when the journal holds no run for this media. */
    public final JSONObject readState() {
        // A missing entry is not an error at this level; each caller decides whether no run means
        // false or a failure.
        var entry = store.getRunState(lease, media);
        if (entry == null) {
            return null;
        }
        try {
            // The bytes are decoded as UTF-8; malformed JSON is rethrown unchecked as
            // IllegalStateException.
            return new JSONObject(new String(entry.payload, StandardCharsets.UTF_8));
        } catch (JSONException e) {
            throw new IllegalStateException(e);
        } finally {
            // Runs whether parsing succeeded or threw, so the raw document does not remain in the
            // payload array.
            Arrays.fill(entry.payload, (byte) 0);
        }
    }

    /**
     * Applies change to the progress document and stores the result, under the journal's directory
     * lock. Returns false when there is no run to change.
     */
    public final boolean updateState(UnaryFunction change) {
        return (Boolean) store.withDirectoryLock(() -> {
            // The lease check comes first inside the lock, before the entry is loaded.
            store.verifyActive(lease);
            String key = JournalStore.jobKey(lease, media);
            // The entry is reloaded inside the lock rather than taken from readState, so the
            // change applies to the latest revision and no other update through the same lock can
            // interleave.
            var entry = store.loadEntry(key);
            if (entry == null) {
                // With no entry, the result is false and nothing is written.
                return false;
            }
            byte[] updated = null;
            try {
                JSONObject state = new JSONObject(new String(entry.payload, StandardCharsets.UTF_8));
                // change mutates state in place; its return value is ignored.
                change.invoke(state);
                updated = state.toString().getBytes(StandardCharsets.UTF_8);
                // The new revision is the loaded one plus one; for example, revision 4 is written
                // back as 5.
                store.encryptAndWrite(updated, key, entry.revision + 1);
                return true;
            } catch (JSONException e) {
                throw new IllegalStateException(e);
            } finally {
                // Both the loaded and the serialized bytes are zeroed even when change or the
                // write throws; updated is still null if the failure came before serialization.
                Arrays.fill(entry.payload, (byte) 0);
                if (updated != null) {
                    Arrays.fill(updated, (byte) 0);
                }
            }
        });
    }

    /** Whether a run exists that has not reached its "done" stage. */
    public final boolean isQueued() {
        JSONObject state = readState();
        // No run counts as not queued; a run stays queued until its stages contain a "done" key.
        return state != null && !stageIn(state, "done");
    }

    /**
     * True only when a run exists and its stages contain the key; the stored value is not read, so
     * an entry set to false still counts.
     */
    public final boolean hasStatus(String stage) {
        JSONObject state = readState();
        return state != null && stageIn(state, stage);
    }

    /** Marks stage as reached; false when there is no run. */
    public final boolean record(String stage) {
        return updateState(state -> {
            try {
                // The stages object is created on first use, so recording into a document that
                // lacks one still works.
                JSONObject stages = ((JSONObject) state).optJSONObject("stages");
                if (stages == null) {
                    stages = new JSONObject();
                    ((JSONObject) state).put("stages", stages);
                }
                // Stored as true; recording the same stage twice leaves a single key.
                return stages.put(stage, true);
            } catch (JSONException e) {
                throw new IllegalStateException(e);
            }
        });
    }

    /** The lease the run was planned with. */
    public final MediaUploadLease readLease() {
        JSONObject state = readState();
        if (state == null) {
            throw new IllegalStateException("No upload run");
        }
        // optJSONObject gives null when plan is missing or is not an object, and that null is
        // passed to MediaUploadLease as it is.
        return new MediaUploadLease(state.optJSONObject("plan"));
    }

    /** Fails unless the lease is still the journal's active one and the run still exists. */
    public final void touch() {
        if (readState() == null) {
            throw new IllegalStateException("No upload run");
        }
    }

    private static boolean stageIn(JSONObject state, String stage) {
        // A document without a stages object counts as having reached no stage.
        JSONObject stages = state.optJSONObject("stages");
        return stages != null && stages.has(stage);
    }
}
