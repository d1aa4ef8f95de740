// Stand-in for Tink's HmacParameters.Builder.
package proxy;

import app.crypto.mac.HashAlgorithm;
import app.crypto.mac.HmacParameters;
import app.crypto.mac.HmacVariant;
import java.security.GeneralSecurityException;

public class HmacParamsBuilder {
    public int keySizeBytes;
    public int tagSizeBytes;
    public HashAlgorithm hashType;
    public HmacVariant variant;

    /** Keys of at least 16 bytes, tags of at least 10 bytes and at most the hash's output, a hash and a variant are required. */
    public HmacParameters build() throws GeneralSecurityException {
        // Unset sizes are 0 here and fail the size checks; Tink's builder instead reports them as
        // not set.
        if (keySizeBytes < 16) {
            throw new GeneralSecurityException("Invalid key size in bytes " + keySizeBytes + "; must be at least 16 bytes");
        }
        if (hashType == null || variant == null) {
            throw new GeneralSecurityException("Hash type and variant must be set");
        }
        int max;
        try {
            max = javax.crypto.Mac.getInstance(hashType.macAlgorithm()).getMacLength();
        } catch (java.security.NoSuchAlgorithmException e) {
            throw new GeneralSecurityException("Unsupported hash " + hashType, e);
        }
        if (tagSizeBytes < 10 || tagSizeBytes > max) {
            throw new GeneralSecurityException("Invalid tag size in bytes " + tagSizeBytes + "; must be between 10 and " + max);
        }
        return new HmacParameters(keySizeBytes, tagSizeBytes, hashType, variant);
    }
}
