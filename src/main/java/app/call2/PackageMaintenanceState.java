/*
 * Immutable value describing package maintenance state: whether an upload happened, how many items
 * are available, whether more are needed, and a refresh delay in seconds. equals and hashCode
 * cover all four fields.
 */
package app.call2;

public final class PackageMaintenanceState {
    public final boolean uploaded;
    public final int available;
    public final boolean needsMore;
    public final int refreshAfterSeconds;

    /**
     * The parameter order differs from the field order: available and refreshAfterSeconds come
     * first, then the two booleans.
     */
    public PackageMaintenanceState(int available, int refreshAfterSeconds, boolean uploaded, boolean needsMore) {
        this.uploaded = uploaded;
        this.available = available;
        this.needsMore = needsMore;
        this.refreshAfterSeconds = refreshAfterSeconds;
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof PackageMaintenanceState)) {
            return false;
        }
        PackageMaintenanceState state = (PackageMaintenanceState) obj;
        // Equal only when all four fields match, and only for another instance of this exact final
        // class.
        return this.uploaded == state.uploaded && this.available == state.available && this.needsMore == state.needsMore && this.refreshAfterSeconds == state.refreshAfterSeconds;
    }

    @Override
    public final int hashCode() {
        // Built from the same four fields that equals compares, combined through the helper calls
        // with multiplier 31.
        return Integer.hashCode(this.refreshAfterSeconds) + io.flutter.view.g.j(
                io.flutter.view.g.h(
                        this.available,
                        Boolean.hashCode(this.uploaded) * 31,
                        31
                ),
                31,
                this.needsMore
        );
    }

    @Override
    public final String toString() {
        // Uses the CallV2PackageMaintenance label, not the class name, so log output shows that
        // name.
        return "CallV2PackageMaintenance(uploaded=" + this.uploaded + ", available=" + this.available + ", needsMore=" + this.needsMore + ", refreshAfterSeconds=" + this.refreshAfterSeconds + ")";
    }
}
