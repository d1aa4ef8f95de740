// Stand-in for Tink's SecretBytes (key material), written from its callers here.
package eb;

/** Key bytes, handed out as a copy. */
public class g {
    private final byte[] bytes;

    public g(byte[] bytes) {
        this.bytes = bytes.clone();
    }

    /**
     * Tink's SecretBytes.toByteArray needs a SecretKeyAccess token; this stub takes none.
     */
    public byte[] a() {
        return bytes.clone();
    }
}
