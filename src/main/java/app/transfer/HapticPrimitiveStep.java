/*
 * Holds one haptic step as an immutable value: a primitive tone, a float scale and a delay in
 * milliseconds, with field-wise equality, hashing and a text form.
 */
package app.transfer;

public final class HapticPrimitiveStep {
    public final FeedbackTone primitive;
    public final float scale;
    public final int delayMs;

    public HapticPrimitiveStep(FeedbackTone primitive, float scale, int delayMs) {
        this.primitive = primitive;
        this.scale = scale;
        this.delayMs = delayMs;
    }

    @Override
    public final boolean equals(Object obj) {
        if (this != obj) {
            if (obj instanceof HapticPrimitiveStep) {
                HapticPrimitiveStep other = (HapticPrimitiveStep) obj;
                // Scale is compared with Float.compare, so NaN equals NaN and 0.0f differs from
                // -0.0f, which agrees with Float.hashCode below.
                if (this.primitive == other.primitive && Float.compare(this.scale, other.scale) == 0 && this.delayMs == other.delayMs) {
                    return true;
                }
            }
            return false;
        }
        return true;
    }

    @Override
    public final int hashCode() {
        // Folds the three field hashes in declaration order with multiplier 31; primitive must be
        // non-null or this throws.
        int primitiveHash = this.primitive.hashCode() * 31;
        int scaleHash = (Float.hashCode(this.scale) + primitiveHash) * 31;
        return Integer.hashCode(this.delayMs) + scaleHash;
    }

    @Override
    public final String toString() {
        return io.flutter.view.g.n(new StringBuilder("AndroidHapticPrimitiveStep(primitive=").append(this.primitive)
                .append(", scale=").append(this.scale).append(", delayMs="), this.delayMs, ")");
    }
}
