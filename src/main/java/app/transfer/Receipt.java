/*
 * Immutable pair of an entry version and a change sequence number, with value equality over both
 * fields.
 */
package app.transfer;

import app.cache.EnumParsers;

public final class Receipt {
    public final long changeSeq;
    public final long entryVersion;

    /**
     * The constructor takes entryVersion first and changeSeq second, which is the reverse of the
     * field declaration order.
     */
    public Receipt(long entryVersion, long changeSeq) {
        this.entryVersion = entryVersion;
        this.changeSeq = changeSeq;
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) return true;
        if (!(obj instanceof Receipt)) return false;
        Receipt receipt = (Receipt) obj;
        return this.entryVersion == receipt.entryVersion && this.changeSeq == receipt.changeSeq;
    }

    @Override
    public final int hashCode() {
        // Combines the two hashes as entryVersion * 31 + changeSeq, so swapping the two values
        // usually gives a different hash.
        return Long.hashCode(this.changeSeq) + (Long.hashCode(this.entryVersion) * 31);
    }

    @Override
    public final String toString() {
        return EnumParsers.appendLongAndString(new StringBuilder("Receipt(entryVersion=").append(this.entryVersion).append(", changeSeq="), this.changeSeq, ")");
    }
}
