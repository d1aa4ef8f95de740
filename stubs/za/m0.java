// Stand-in for Guava's ImmutableMap.Builder duplicate-key record, written from its callers here.
package za;

public final class m0 {
    public final Object key;
    public final Object first;
    public final Object second;

    public m0(Object key, Object first, Object second) {
        this.key = key;
        this.first = first;
        this.second = second;
    }

    /** The failure this duplicate stands for. */
    public IllegalArgumentException a() {
        return new IllegalArgumentException("Multiple entries with same key: " + key + "=" + first + " and " + key + "=" + second);
    }
}
