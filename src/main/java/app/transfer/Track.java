/*
 * Immutable pair of a kind string and a bit rate, with equality and hashing over both fields;
 * equals and hashCode dereference kind, so it must be non-null.
 */
package app.transfer;

public final class Track {
    public final long bitsPerSecond;
    public final String kind;

    public boolean equals(Object other) {
        if (this != other) {
            if (!(other instanceof Track)) {
                return false;
            }
            Track track = (Track) other;
            return this.kind.equals(track.kind) && this.bitsPerSecond == track.bitsPerSecond;
        }
        return true;
    }

    public int hashCode() {
        int prime = this.kind.hashCode() * 31;
        return prime + Long.hashCode(this.bitsPerSecond);
    }

    public String toString() {
        return "Track(kind=" + this.kind + ", bitsPerSecond=" + this.bitsPerSecond + ")";
    }

    /**
     * Takes bitsPerSecond before kind, which is the opposite of the field order.
     */
    public Track(long bitsPerSecond, String kind) {
        this.kind = kind;
        this.bitsPerSecond = bitsPerSecond;
    }
}
