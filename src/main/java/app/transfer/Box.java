/*
 * Immutable value of a kind string and two longs, data and end, with equality over all three
 * fields; equals and hashCode dereference kind, so it must be non-null.
 */
package app.transfer;

public final class Box {
    public final long data;
    public final long end;
    public final String kind;

    public boolean equals(Object other) {
        if (this != other) {
            if (!(other instanceof Box)) {
                return false;
            }
            Box box = (Box) other;
            if (this.kind.equals(box.kind) && this.data == box.data && this.end == box.end) {
                return true;
            }
            return false;
        }
        return true;
    }

    public int hashCode() {
        // Folds kind, then data, then end with the usual multiplier of 31, so it stays consistent
        // with equals.
        return (((this.kind.hashCode() * 31) + Long.hashCode(this.data)) * 31) + Long.hashCode(this.end);
    }

    public String toString() {
        return "Box(kind=" + this.kind + ", data=" + this.data + ", end=" + this.end + ")";
    }

    /**
     * The parameter order is data, kind, end, which differs from the field order.
     */
    public Box(long data, String kind, long end) {
        this.kind = kind;
        this.data = data;
        this.end = end;
    }
}
