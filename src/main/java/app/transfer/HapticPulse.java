/*
 * Pairs a list of timings in milliseconds with an optional list of amplitudes as a value type with
 * equality, hashing and a text form.
 */
package app.transfer;

import kotlin.jvm.internal.Intrinsics;

import java.util.List;

public final class HapticPulse {
    public final List timingsMs;
    public final List amplitudes;

    public HapticPulse(List timingsMs, List amplitudes) {
        this.timingsMs = timingsMs;
        this.amplitudes = amplitudes;
    }

    @Override
    public final boolean equals(Object obj) {
        if (this != obj) {
            // timingsMs is dereferenced directly, so it must be non-null, while amplitudes may be
            // null and is compared null-safely.
            return (obj instanceof HapticPulse) && this.timingsMs.equals(((HapticPulse) obj).timingsMs) && Intrinsics.areEqual(this.amplitudes, ((HapticPulse) obj).amplitudes);
        }
        return true;
    }

    @Override
    public final int hashCode() {
        int iHashCode = this.timingsMs.hashCode() * 31;
        List list = this.amplitudes;
        // A null amplitude list adds 0 to the hash.
        return iHashCode + (list == null ? 0 : list.hashCode());
    }

    @Override
    public final String toString() {
        return "AndroidHapticPulse(timingsMs=" + this.timingsMs + ", amplitudes=" + this.amplitudes + ")";
    }
}
