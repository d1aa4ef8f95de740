// Stand-in for Tink's HmacParameters: key size, tag size, hash and variant of an HMAC key.
package app.crypto.mac;

import primitives.KeyManagerEntry;

public final class HmacParameters implements KeyManagerEntry {
    public final int keySizeBytes;
    public final int tagSizeBytes;
    public final HashAlgorithm hashType;
    public final HmacVariant variant;

    public HmacParameters(int keySizeBytes, int tagSizeBytes, HashAlgorithm hashType, HmacVariant variant) {
        this.keySizeBytes = keySizeBytes;
        this.tagSizeBytes = tagSizeBytes;
        this.hashType = hashType;
        this.variant = variant;
    }

    public static proxy.Action builder() {
        return new proxy.Action();
    }
}
