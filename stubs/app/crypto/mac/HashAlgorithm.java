// Stand-in for Tink's HmacParameters.HashType: the hash function of an HMAC key, known by its JCE name.
package app.crypto.mac;

public class HashAlgorithm {
    public final String name;

    protected HashAlgorithm(String name) {
        this.name = name;
    }

    /** The name javax.crypto.Mac knows, e.g. HmacSHA256. */
    public String macAlgorithm() {
        return "Hmac" + name;
    }

    @Override
    public String toString() {
        return name;
    }
}
