// Stand-in for Guava's ImmutableSet.chooseTableSize, written from its callers here.
package za;

public final class p0_2 {
    /** The power-of-two table size that keeps size entries under a 0.7 load factor. */
    public static int j(int size) {
        size = Math.max(size, 2);
        if (size >= 751619276) {
            // Guava throws "collection too large" once size reaches 1 << 30, but this stub returns
            // 1 << 30 for any size that large.
            return 1 << 30;
        }
        int tableSize = Integer.highestOneBit(size - 1) << 1;
        while (tableSize * 0.7 < size) {
            tableSize <<= 1;
        }
        return tableSize;
    }
}
