// Stand-in for Guava's ImmutableList under a second name, written from its callers here (immutable.ShareSessionKey is the same class).
package collect;

/** A list that cannot change after it is built. */
public abstract class ShareSessionKey extends immutable.ShareSessionKey {
    /** An immutable copy of values, in their order. */
    public static ShareSessionKey copyOf(java.util.Collection<?> values) {
        // Null elements are kept in this stub; Guava's copyOf throws NullPointerException on them.
        Object[] items = values.toArray();
        return new ShareSessionKey() {
            @Override
            public Object get(int index) {
                return items[index];
            }

            @Override
            public int size() {
                return items.length;
            }
        };
    }
}
