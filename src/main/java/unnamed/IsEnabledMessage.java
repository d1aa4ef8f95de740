/*
 * Immutable message holding a nullable Boolean enabled flag. equals and hashCode both compare the
 * flag after passing it through the same helper, so they stay consistent. toString prints the raw
 * flag.
 */
package unnamed;

public final class IsEnabledMessage {
    public final Boolean enabled;

    public IsEnabledMessage(Boolean bool) {
        this.enabled = bool;
    }

    public final boolean equals(Object obj) {
        if (!(obj instanceof IsEnabledMessage)) {
            return false;
        }
        if (this == obj) {
            return true;
        }
        return kotlin.jvm.internal.Intrinsics.areEqual(com.bumptech.glide.d_2.x(this.enabled), com.bumptech.glide.d_2.x(((IsEnabledMessage) obj).enabled));
    }

    public final int hashCode() {
        return com.bumptech.glide.d_2.x(this.enabled).hashCode();
    }

    public final String toString() {
        return "IsEnabledMessage(enabled=" + this.enabled + ")";
    }
}
