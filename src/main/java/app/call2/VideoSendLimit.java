/*
 * Holds an immutable video send ceiling: tier name, maximum height, bitrate in bits per second,
 * frame rate and a problem string. FREE_LIMIT is the preset with an empty problem, and withProblem
 * copies a limit with only the problem replaced.
 */
package app.call2;

public final class VideoSendLimit {
    public static final VideoSendLimit FREE_LIMIT = new VideoSendLimit(480, 900000, 30, "free", "");
    public final String tier;
    public final int maxHeight;
    public final int maxBitrateBps;
    public final int maxFramerate;
    public final String problem;

    /**
     * Arguments come in a different order from the fields: tier is the fourth argument and problem
     * the fifth, not first and last.
     */
    public VideoSendLimit(int maxHeight, int maxBitrateBps, int maxFramerate, String tier, String problem) {
        this.tier = tier;
        this.maxHeight = maxHeight;
        this.maxBitrateBps = maxBitrateBps;
        this.maxFramerate = maxFramerate;
        this.problem = problem;
    }

    /**
     * Returns a new object and leaves source unchanged; for example, withProblem(FREE_LIMIT, p)
     * keeps 480, 900000, 30 and "free".
     */
    public static VideoSendLimit withProblem(VideoSendLimit source, String problem) {
        return new VideoSendLimit(source.maxHeight, source.maxBitrateBps, source.maxFramerate, source.tier, problem);
    }

    @Override
    public final boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        // All five fields are compared, so two limits that differ only in problem are unequal.
        if (other instanceof VideoSendLimit) {
            VideoSendLimit videoSendLimit = (VideoSendLimit) other;
            return this.tier.equals(videoSendLimit.tier) && this.maxHeight == videoSendLimit.maxHeight && this.maxBitrateBps == videoSendLimit.maxBitrateBps && this.maxFramerate == videoSendLimit.maxFramerate && this.problem.equals(videoSendLimit.problem);
        }
        return false;
    }

    @Override
    public final int hashCode() {
        return this.problem.hashCode() + io.flutter.view.g.h(this.maxFramerate, io.flutter.view.g.h(this.maxBitrateBps, io.flutter.view.g.h(this.maxHeight, this.tier.hashCode() * 31, 31), 31), 31);
    }

    @Override
    public final String toString() {
        StringBuilder builder = new StringBuilder("CallV2VideoSendLimit(tier=");
        builder.append(this.tier);
        builder.append(", maxHeight=");
        builder.append(this.maxHeight);
        builder.append(", maxBitrateBps=");
        q.b0_2.r(builder, this.maxBitrateBps, ", maxFramerate=", this.maxFramerate, ", problem=");
        return io.flutter.view.g.o(builder, this.problem, ")");
    }
}
