/*
 * Immutable description of one tone piece, made of a frequency in Hz, an amplitude and a duration
 * in milliseconds, with value equality over all three.
 */
package app.transfer;

import io.flutter.view.InlineHelpers;

public final class ToneSegment {
    public final double amplitude;
    public final int durationMs;
    public final double frequencyHz;

    /**
     * The constructor order is frequency, amplitude, duration, which differs from the field
     * declaration order.
     */
    public ToneSegment(double frequencyHz, double amplitude, int durationMs) {
        this.frequencyHz = frequencyHz;
        this.durationMs = durationMs;
        this.amplitude = amplitude;
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) return true;
        if (!(obj instanceof ToneSegment)) return false;
        ToneSegment toneSegment = (ToneSegment) obj;
        // Unlike ==, Double.compare treats NaN as equal to NaN and 0.0 as different from -0.0,
        // which keeps equals consistent with Double.hashCode.
        return Double.compare(this.frequencyHz, toneSegment.frequencyHz) == 0 && this.durationMs == toneSegment.durationMs && Double.compare(this.amplitude, toneSegment.amplitude) == 0;
    }

    @Override
    public final int hashCode() {
        return Double.hashCode(this.amplitude) + InlineHelpers.combineHash(this.durationMs, Double.hashCode(this.frequencyHz) * 31, 31);
    }

    @Override
    public final String toString() {
        return "ToneSegment(frequencyHz=" + this.frequencyHz + ", durationMs=" + this.durationMs + ", amplitude=" + this.amplitude + ")";
    }
}
