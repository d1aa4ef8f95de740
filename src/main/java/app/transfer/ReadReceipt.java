/*
 * Immutable pair of a conversation id and a read time in milliseconds, compared and hashed by both
 * fields. PushPreviewParser builds these from the "read" array.
 */
package app.transfer;

import kotlin.jvm.internal.Intrinsics;

public final class ReadReceipt {
    public final String conversationId;
    public final long readAtMs;

    public ReadReceipt(long readAtMs, String conversationId) {
        this.conversationId = conversationId;
        // A null conversation id throws NullPointerException here, so no instance is returned with
        // a null id.
        conversationId.getClass();
        this.readAtMs = readAtMs;
    }

    @Override
    public final boolean equals(Object o) {
        if (this == o) return true;
        if (!(o instanceof ReadReceipt)) return false;
        ReadReceipt other = (ReadReceipt) o;
        if (!Intrinsics.areEqual(this.conversationId, other.conversationId)) return false;
        return this.readAtMs == other.readAtMs;
    }

    @Override
    public final int hashCode() {
        // Computed as the conversation id's hash times 31 plus the time's hash. It depends on the
        // non-null id the constructor enforces.
        return Long.hashCode(this.readAtMs) + (this.conversationId.hashCode() * 31);
    }

    @Override
    public final String toString() {
        StringBuilder sb = new StringBuilder("Read(conversationId=");
        sb.append(this.conversationId);
        sb.append(", readAtMs=");
        sb.append(this.readAtMs);
        sb.append(")");
        return sb.toString();
    }
}
