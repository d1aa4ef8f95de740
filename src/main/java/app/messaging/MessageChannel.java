/*
 * Public facade over the inherited channel that gives the plan sync named methods for stage
 * checks, the pause and fail flags, state mutation and the current lease. Each method forwards to
 * one inherited call, and progressJson returns an empty object instead of null.
 */
package app.messaging;

import app.transfer.JournalStore;
import app.transfer.MediaUploadLease;
import callbacks.UnaryFunction;
import org.json.JSONObject;

/** A messenger upload's progress document, as the plan sync reads and changes it. */
public class MessageChannel extends app.channel.MessageChannel {
    public MessageChannel(JournalStore store, String lease, String media) {
        super(store, lease, media);
    }

    public final boolean hasStage(String stage) {
        return hasStatus(stage);
    }

    /** Whether the run is neither paused nor failed. */
    public final boolean isSynced() {
        JSONObject state = progressJson();
        // optBoolean reads a missing key as false, so an empty document with no run counts as
        // synced.
        return !state.optBoolean("paused") && !state.optBoolean("failed");
    }

    public final boolean applyMutation(UnaryFunction mutation) {
        return updateState(mutation);
    }

    public final MediaUploadLease currentLease() {
        return readLease();
    }

    /** The progress document, or an empty one when there is no run. */
    public final JSONObject progressJson() {
        JSONObject state = readState();
        return state != null ? state : new JSONObject();
    }
}
