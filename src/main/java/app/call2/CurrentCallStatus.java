/*
 * Immutable value pairing an owner and a sealed record with a remaining count and a timestamp.
 * equals, hashCode and toString are all built over these four fields.
 */
package app.call2;

import app.core.ShareStore;
import io.flutter.view.g;
import kotlin.jvm.internal.Intrinsics;

public final class CurrentCallStatus {
    public final int remaining;
    public final ShareStore owner;
    public final SealedRecord state;
    public final long now;

    public CurrentCallStatus(ShareStore shareStore, SealedRecord sealedRecord, int i, long j) {
        // getClass throws NullPointerException for a null owner or state, so both are non-null in
        // every instance, which equals and hashCode rely on.
        shareStore.getClass();
        sealedRecord.getClass();
        this.owner = shareStore;
        this.state = sealedRecord;
        this.remaining = i;
        this.now = j;
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof CurrentCallStatus)) {
            return false;
        }
        CurrentCallStatus currentCallStatus = (CurrentCallStatus) obj;
        if (!Intrinsics.areEqual(this.owner, currentCallStatus.owner)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.state, currentCallStatus.state)) {
            return false;
        }
        if (this.remaining != currentCallStatus.remaining) {
            return false;
        }
        return this.now == currentCallStatus.now;
    }

    @Override
    public final int hashCode() {
        int iHashCode = this.owner.hashCode() * 31;
        // hashCode covers the same four fields that equals compares, so equal instances hash
        // alike.
        return Long.hashCode(this.now) + g.h(this.remaining, (this.state.hashCode() + iHashCode) * 31, 31);
    }

    @Override
    public final String toString() {
        return "Current(owner=" + this.owner + ", state=" + this.state + ", remaining=" + this.remaining + ", now=" + this.now + ')';
    }
}
