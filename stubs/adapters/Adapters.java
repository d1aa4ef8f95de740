// Stand-in for Tink's Bytes.copyFrom as the key-bytes holder's factory uses it, written from its callers here.
package adapters;

public final class Adapters {
    private Adapters() {
    }

    /** An immutable copy of the bytes. */
    public static data.Bytes adapt(byte[] bytes) {
        return data.Bytes.copyFrom(bytes);
    }
}
