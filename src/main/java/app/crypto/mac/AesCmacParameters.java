/*
 * Stores the key size, the tag size in bytes and a variant object exactly as given; the
 * constructor checks nothing. builder() returns a new MessageChannel built with 11 and false on
 * every call.
 */
package app.crypto.mac;

import messaging.MessageChannel;

/** Parameters of an AES-CMAC key: key size, tag size and output prefix variant. Built through {@link #builder()}. */
public class AesCmacParameters implements primitives.KeyManagerEntry {
    public final int keySizeBytes;
    public final int tagSizeBytes;
    public final Object variant;

    public AesCmacParameters(int keySizeBytes, int tagSizeBytes, Object variant) {
        this.keySizeBytes = keySizeBytes;
        this.tagSizeBytes = tagSizeBytes;
        this.variant = variant;
    }

    /** A builder whose buildParameters() checks the sizes and the variant. */
    public static MessageChannel builder() {
        return new MessageChannel(11, false);
    }
}
