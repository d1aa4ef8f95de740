/*
 * Immutable message holding a nullable Boolean enable flag. equals and hashCode both compare the
 * flag after passing it through the same helper, so they stay consistent. toString prints the raw
 * flag.
 */
package unnamed;

public final class ToggleMessage {
    public final Boolean enable;

    public ToggleMessage(Boolean bool) {
        this.enable = bool;
    }

    public final boolean equals(Object obj) {
        if (!(obj instanceof ToggleMessage)) {
            return false;
        }
        if (this == obj) {
            return true;
        }
        return kotlin.jvm.internal.Intrinsics.areEqual(com.bumptech.glide.d_2.x(this.enable), com.bumptech.glide.d_2.x(((ToggleMessage) obj).enable));
    }

    public final int hashCode() {
        return com.bumptech.glide.d_2.x(this.enable).hashCode();
    }

    public final String toString() {
        return "ToggleMessage(enable=" + this.enable + ")";
    }
}
