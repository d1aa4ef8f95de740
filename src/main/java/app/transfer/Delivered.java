/*
 * Immutable value holding a notification id, an optional conversation id and a posted time in
 * milliseconds, with equality, hashing and a readable form over all three fields.
 */
package app.transfer;

import app.cache.EnumParsers;
import kotlin.jvm.internal.Intrinsics;

public final class Delivered {
    public final int notificationId;
    public final String conversationId;
    public final long postedAtMs;

    /**
     * Argument order differs from field order: the time comes first, then the conversation id,
     * then the notification id.
     */
    public Delivered(long postedAtMs, String conversationId, int notificationId) {
        this.notificationId = notificationId;
        this.conversationId = conversationId;
        this.postedAtMs = postedAtMs;
    }

    @Override
    public final boolean equals(Object o) {
        if (this == o) return true;
        if (!(o instanceof Delivered)) return false;
        Delivered other = (Delivered) o;
        if (this.notificationId != other.notificationId) return false;
        if (!Intrinsics.areEqual(this.conversationId, other.conversationId)) return false;
        return this.postedAtMs == other.postedAtMs;
    }

    @Override
    public final int hashCode() {
        // Combines the three fields in the same order as equals, with multiplier 31, and treats a
        // null conversationId as 0.
        int result = Integer.hashCode(this.notificationId);
        result = result * 31;
        result = result + (this.conversationId == null ? 0 : this.conversationId.hashCode());
        result = result * 31;
        return Long.hashCode(this.postedAtMs) + result;
    }

    @Override
    public final String toString() {
        StringBuilder sb = new StringBuilder("Delivered(notificationId=");
        sb.append(this.notificationId);
        sb.append(", conversationId=");
        sb.append(this.conversationId);
        sb.append(", postedAtMs=");
        // EnumParsers appends postedAtMs and the closing ")" and returns the finished string.
        return EnumParsers.appendLongAndString(sb, this.postedAtMs, ")");
    }
}
