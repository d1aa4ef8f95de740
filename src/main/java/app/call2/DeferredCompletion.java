package app.call2;

/**
 * Runnable posted for one mute request. The generation is the owner's muteSequence at the time it
 * was scheduled, so any later request turns this one into a no-op.
 */
public final class DeferredCompletion implements Runnable {
    public final boolean deferredValue;
    public final long generation;
    public final boolean deferred;
    public final CallAudioController owner;

    public DeferredCompletion(CallAudioController owner, long generation, boolean deferred, boolean deferredValue) {
        this.owner = owner;
        this.generation = generation;
        this.deferred = deferred;
        this.deferredValue = deferredValue;
    }

    @Override // java.lang.Runnable
    public final void run() {
        // Only acts while the owner is still the active call and no newer mute request has superseded this one.
        if (CallManager.activeCall == this.owner && !this.owner.getPolicy().ended && this.owner.muteSequence == this.generation) {
            this.owner.mutePending = false;
            // When the request was not deferred, it is treated as failed and the owner dispatches
            // FAILED.
            if (this.deferred) {
                this.owner.muteApplied = this.deferredValue;
            } else {
                this.owner.dispatchAction(EndReason.FAILED);
            }
        }
    }
}
