/*
 * An immutable value of a revision, an optional lease and an active flag, compared by value.
 * withRevision makes a copy that keeps the lease and clears active, and equals, hashCode and
 * toString all cover the three fields.
 */
package app.transfer;

import kotlin.jvm.internal.Intrinsics;
import strings.StringBuilders;

public final class LeaseState {
    public final String lease;
    public final boolean active;
    public final String revision;

    /**
     * The arguments come in the order revision, lease, active, which differs from the order the
     * fields are declared in.
     */
    public LeaseState(String str, String str2, boolean z) {
        this.revision = str;
        this.lease = str2;
        this.active = z;
    }

    /**
     * When bit 0 of i is set, str is ignored and the old revision is kept. The copy always has
     * active false.
     */
    public static LeaseState withRevision(LeaseState selection2, String str, int i) {
        // Example: i = 1 keeps the old revision, while i = 0 or 2 takes str, even when str is
        // null.
        if ((i & 1) != 0) {
            str = selection2.revision;
        }
        return new LeaseState(str, selection2.lease, false);
    }

    @Override // java.lang.Object
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof LeaseState)) {
            return false;
        }
        LeaseState selection2 = (LeaseState) obj;
        // revision is dereferenced here and in hashCode, so it must be non-null. lease may be
        // null.
        if (this.revision.equals(selection2.revision) && Intrinsics.areEqual(this.lease, selection2.lease) && this.active == selection2.active) {
            return true;
        }
        return false;
    }

    @Override // java.lang.Object
    public final int hashCode() {
        // Example: revision "a" (hash 97), a null lease and active false give (97*31 + 0)*31 +
        // 1237 = 94454.
        int iHashCode = this.revision.hashCode() * 31;
        String str = this.lease;
        // 1231 and 1237 match what Boolean.hashCode gives for true and false.
        return ((iHashCode + (str == null ? 0 : str.hashCode())) * 31) + (this.active ? 1231 : 1237);
    }

    @Override // java.lang.Object
    public final String toString() {
        // Prints the name Selection rather than LeaseState.
        return StringBuilders.of("Selection(revision=", this.revision, ", lease=", this.lease, ", active=").append(this.active).append(")").toString();
    }
}
