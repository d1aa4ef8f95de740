/*
 * Records one start timestamp per instance and answers whether a later time falls within 500 ms of
 * it. Both methods lock the instance, so the set-once flag and the timestamp change together.
 */
package app.call2;

public final class DebounceGate {

    public boolean reservedFlag1;
    public boolean reservedFlag2;
    public boolean reservedFlag3;

    public Long lastTimestamp;
    /**
     * Becomes true on the first setTimestampOnce call even when that timestamp is rejected, so
     * later calls never store a value.
     */
    public boolean timestampSet;

    public synchronized final void setTimestampOnce(long timestamp) {
        if (this.timestampSet) {
            return;
        }
        this.timestampSet = true;
        // A negative timestamp is ignored, and isRecent then always returns false.
        if (timestamp >= 0) {
            this.lastTimestamp = timestamp;
        }
    }

    // True if now lies less than 500 ms after the stored timestamp; otherwise the timestamp is cleared
    public synchronized final boolean isRecent(long now) {
        Long lastTimestamp = this.lastTimestamp;
        if (lastTimestamp != null) {
            long lastTimestampValue = lastTimestamp;
            // Example: with 1000 stored, 1400 gives true; 1600 or 900 clears the timestamp, and
            // every later call returns false.
            if (now >= lastTimestampValue && now - lastTimestampValue < 500L) {
                return true;
            }
            this.lastTimestamp = null;
            return false;
        }
        return false;
    }
}
