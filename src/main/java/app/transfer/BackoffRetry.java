/*
 * Retry callback that marks a TaskState enabled and moves its startTime out by an exponential
 * delay added to the ResumableUpload's timestamp; the second argument is ignored.
 */
package app.transfer;

public final class BackoffRetry implements of.p_2 {
    public final ResumableUpload clock;
    public final boolean escalate;

    public BackoffRetry(ResumableUpload clock, boolean escalate) {
        this.clock = clock;
        this.escalate = escalate;
    }

    @Override
    public final Object h(Object taskState, Object shareAction) {
        TaskState state = (TaskState) taskState;
        state.enabled = true;
        ResumableUpload clock = this.clock;
        // Escalating raises the count by one, capped at 8; otherwise the count jumps straight to
        // 8, the longest step.
        state.retryCount = this.escalate ? Math.min(8, state.retryCount + 1) : 8;
        long now = clock.nextLogicalTimestamp();
        // Exponential backoff from 2 s, capped at 2 minutes
        state.startTime = Math.min(120000L, 2000L << state.retryCount - 1) + now;
        return kotlin.Unit.INSTANCE;
    }
}
