/*
 * Time span in nanoseconds from fromNanos to untilNanos, with value equality on both ends.
 */
package app.transfer;

import app.cache.EnumParsers;

public final class VoiceNoteMuteWindow {
    public final long fromNanos;
    /**
     * untilNanos is the only field that can change after construction. Because equals and hashCode
     * both read it, changing it while the object is a hash key or set member leaves the entry in
     * the wrong bucket.
     */
    public long untilNanos;

    public VoiceNoteMuteWindow(long fromNanos, long untilNanos) {
        this.fromNanos = fromNanos;
        this.untilNanos = untilNanos;
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof VoiceNoteMuteWindow)) {
            return false;
        }
        VoiceNoteMuteWindow voiceNoteMuteWindow = (VoiceNoteMuteWindow) obj;
        if (this.fromNanos != voiceNoteMuteWindow.fromNanos) {
            return false;
        }
        return this.untilNanos == voiceNoteMuteWindow.untilNanos;
    }

    @Override
    public final int hashCode() {
        // Combines the two hashes as fromNanos * 31 + untilNanos, the same pattern that Receipt
        // uses.
        return Long.hashCode(this.untilNanos) + (Long.hashCode(this.fromNanos) * 31);
    }

    @Override
    public final String toString() {
        long untilNanos = this.untilNanos;
        return EnumParsers.appendLongAndString(new StringBuilder("VoiceNoteMuteWindow(fromNanos=").append(this.fromNanos).append(", untilNanos="), untilNanos, ")");
    }
}
