/*
 * Holds a validated outgoing-call request: the constructor rejects bad ids, a bad caller id or a
 * bad kind before the object exists. toJson writes the four fields, with callerUserId under the
 * "group_id" key. equals and hashCode use all four fields, while toString hides them.
 */
package app.call2;

import java.util.List;
import java.util.UUID;

import org.json.JSONException;
import org.json.JSONObject;

public final class OutgoingIntent {
    public final String operationId;
    public final String callerUserId;
    public final String calleeUserId;
    public final String kind;

    public OutgoingIntent(String operationId, String callerUserId, String calleeUserId, String kind) {
        this.operationId = operationId;
        this.callerUserId = callerUserId;
        this.calleeUserId = calleeUserId;
        this.kind = kind;
        // Both ids must be canonical, non-nil UUIDs.
        for (String uuid : (List<String>) kotlin.collections.CollectionsKt.listOf(new String[]{operationId, calleeUserId})) {
            boolean isUuid = kotlin.jvm.internal.Intrinsics.areEqual(UUID.fromString(uuid).toString(), uuid);
            if (!isUuid || kotlin.jvm.internal.Intrinsics.areEqual(uuid, new UUID(0L, 0L).toString())) {
                // Every failed check calls ob.b_2.j and then throw null, so construction never
                // returns normally.
                ob.b_2.j("Failed requirement.");
                throw null;
            }
        }
        // 1..256 printable ASCII characters.
        int length = this.callerUserId.length();
        // The length and character checks cover callerUserId only; calleeUserId was checked as a
        // UUID above.
        if (1 <= length && length < 257) {
            String value = this.callerUserId;
            int i = 0;
            while (true) {
                if (i >= value.length()) {
                    // The kind check runs only after every caller character has passed, and kind
                    // must be exactly "audio" or "video".
                    if (!this.kind.equals("audio") && !this.kind.equals("video")) {
                        ob.b_2.j("Failed requirement.");
                        throw null;
                    }
                    return;
                } else if ('!' > value.charAt(i) || value.charAt(i) >= 127) {
                    ob.b_2.j("Failed requirement.");
                    throw null;
                } else {
                    i++;
                }
            }
        } else {
            ob.b_2.j("Failed requirement.");
            throw null;
        }
    }

    public final String getKind() {
        return this.kind;
    }

    public final String getOperationId() {
        return this.operationId;
    }

    public final JSONObject toJson() throws JSONException {
        return new JSONObject().put("operation_id", this.operationId).put("group_id", this.callerUserId).put("callee_user_id", this.calleeUserId).put("kind", this.kind);
    }

    @Override
    public final boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        if (other instanceof OutgoingIntent) {
            OutgoingIntent outgoingIntent = (OutgoingIntent) other;
            return this.operationId.equals(outgoingIntent.operationId) && this.callerUserId.equals(outgoingIntent.callerUserId) && this.calleeUserId.equals(outgoingIntent.calleeUserId) && this.kind.equals(outgoingIntent.kind);
        }
        return false;
    }

    @Override
    public final int hashCode() {
        return this.kind.hashCode() + io.flutter.view.g.i(io.flutter.view.g.i(this.operationId.hashCode() * 31, 31, this.callerUserId), 31, this.calleeUserId);
    }

    @Override
    public final String toString() {
        return "CallV2OutgoingIntent(<private>)";
    }
}
