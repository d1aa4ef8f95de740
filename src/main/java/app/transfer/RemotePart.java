/*
 * An immutable value for one remote part: its number, byte count and etag, with equality, hashing
 * and text all built from these three fields.
 */
package app.transfer;

public final class RemotePart {
    public final long bytes;
    public final String etag;
    public final int number;

    /**
     * The arguments run bytes, etag, number; an int given first widens silently to long, so
     * swapping bytes and number still compiles.
     */
    public RemotePart(long bytes, String etag, int number) {
        this.number = number;
        this.bytes = bytes;
        this.etag = etag;
    }

    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof RemotePart)) {
            return false;
        }
        RemotePart remotePart = (RemotePart) obj;
        // etag is dereferenced, so equals needs a non-null etag on this side.
        return this.number == remotePart.number && this.bytes == remotePart.bytes && this.etag.equals(remotePart.etag);
    }

    public int hashCode() {
        return s7.a_2.b(this.bytes, Integer.hashCode(this.number) * 31, 31) + this.etag.hashCode();
    }

    public String toString() {
        return s7.a_2.g(new StringBuilder("RemotePart(number=").append(this.number).append(", bytes=").append(this.bytes), ", etag=", this.etag, ")");
    }
}
