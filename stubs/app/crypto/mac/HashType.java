// Stand-in for Tink's HmacParameters.HashType constants.
package app.crypto.mac;

public final class HashType extends HashAlgorithm {
    public static final HashType SHA1 = new HashType("SHA1");
    public static final HashType SHA224 = new HashType("SHA224");
    public static final HashType SHA256 = new HashType("SHA256");
    public static final HashType SHA384 = new HashType("SHA384");
    public static final HashType SHA512 = new HashType("SHA512");

    private HashType(String name) {
        super(name);
    }
}
