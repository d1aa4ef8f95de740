// Stand-in for Guava's ImmutableCollection.Builder capacity rule, written from its callers here.
package za;

public final class h0_2 {
    /** The new array size for minCapacity items: grows by half again, at least to the next power of two. */
    public static int f(int oldCapacity, int minCapacity) {
        int newCapacity = oldCapacity + (oldCapacity >> 1) + 1;
        if (newCapacity < minCapacity) {
            newCapacity = Integer.highestOneBit(minCapacity - 1) << 1;
        }
        return newCapacity < 0 ? Integer.MAX_VALUE : newCapacity;
    }
}
