/*
 * Tracks one permission request through decide, confirm and respond, using sequence as a token so
 * only the answer to the latest prompt counts.
 */
package app.call2;

public final class PromptState {
    public long sequence;
    public boolean requested;
    public boolean prompted;
    public boolean pending;
    public boolean started;
    public boolean explained;
    public boolean declined;
    public boolean ended;

    /**
     * Returns IGNORE while ended, started or awaiting an answer. Otherwise a grant returns START;
     * without a grant the prompt is offered only once, when canPrompt is true, and later denials
     * return EXPLAIN. Example: from sequence 0, decide(false, true) returns PROMPT and makes
     * sequence 1, the token the answer must carry.
     */
    public final PromptAction decide(boolean granted, boolean canPrompt) {
        if (this.ended || this.started || this.pending) {
            return PromptAction.IGNORE;
        } else {
            this.requested = true;
            this.explained = !granted;
            if (granted) {
                this.started = true;
                return PromptAction.START;
            } else if (canPrompt && !this.prompted) {
                this.prompted = true;
                this.pending = true;
                ++this.sequence;
                return PromptAction.PROMPT;
            } else {
                return PromptAction.EXPLAIN;
            }
        }
    }

    /**
     * A matching token ends the wait and increments sequence, so the same token cannot be used
     * again.
     */
    public final boolean confirm(long token) {
        if (!this.ended && this.pending && token == this.sequence) {
            this.pending = false;
            ++this.sequence;
            return true;
        } else {
            return false;
        }
    }

    /**
     * A decline keeps pending and sequence, so the same token can still confirm later, but a
     * second respond is refused once declined is set; an acceptance clears pending and increments
     * sequence.
     */
    public final boolean respond(long token, boolean declined) {
        if (!this.ended && this.pending && !this.declined && token == this.sequence) {
            this.declined = declined;
            this.explained = !declined;
            if (!declined) {
                this.pending = false;
                ++this.sequence;
            }
            return true;
        } else {
            return false;
        }
    }
}
