/*
 * Extends the upload journal's channel with two more roles. One is a mutable builder whose fields
 * are set through chained setters or directly and are checked only when buildParameters or
 * buildKey runs. The other holds a codec with a thread-safe queue of pending envelopes. The first
 * constructor makes the journal form with kind 0; the second passes nulls to the parent and takes
 * an explicit kind.
 */
package messaging;

import app.crypto.mac.AesCmacKey;
import app.crypto.mac.AesCmacParameters;
import app.transfer.JournalStore;
import java.security.GeneralSecurityException;
import java.util.concurrent.ConcurrentLinkedQueue;

/**
 * One class with several roles: the upload journal's progress document (see
 * app.channel.MessageChannel), the builders of AES-CMAC parameters and keys (option holds the
 * variant, or the key's id requirement), and a channel's codec with its pending envelopes.
 */
public class MessageChannel extends app.channel.MessageChannel {
    public final int kind;
    public int keySizeBytes;
    public int tagSizeBytes;
    public Object option;
    public AesCmacParameters parameters;
    public Object keyMaterial;
    public Object codec;
    public final ConcurrentLinkedQueue pending = new ConcurrentLinkedQueue();

    public MessageChannel(JournalStore store, String lease, String media) {
        super(store, lease, media);
        this.kind = 0;
    }

    public MessageChannel(int kind, boolean unused) {
        super(null, null, null);
        this.kind = kind;
    }

    /**
     * Returns this so that setters can be chained before a build; no check happens until
     * buildParameters runs.
     */
    public final MessageChannel setKeySizeBytes(int keySizeBytes) {
        this.keySizeBytes = keySizeBytes;
        return this;
    }

    public final MessageChannel setTagSizeBytes(int tagSizeBytes) {
        this.tagSizeBytes = tagSizeBytes;
        return this;
    }

    /** Keys of 16 or 32 bytes, tags of 10 to 16 bytes, and a variant are required. */
    public final AesCmacParameters buildParameters() throws GeneralSecurityException {
        // The checks run in order, so keySizeBytes 24 with tagSizeBytes 8 reports the key size
        // first.
        if (keySizeBytes != 16 && keySizeBytes != 32) {
            throw new GeneralSecurityException("Invalid key size " + keySizeBytes + "; only 16 and 32 bytes are supported");
        }
        if (tagSizeBytes < 10 || tagSizeBytes > 16) {
            throw new GeneralSecurityException("Invalid tag size " + tagSizeBytes + "; must be between 10 and 16 bytes");
        }
        if (option == null) {
            throw new GeneralSecurityException("Variant is not set");
        }
        return new AesCmacParameters(keySizeBytes, tagSizeBytes, option);
    }

    /** Parameters and key material are required; option is the id requirement. */
    public final AesCmacKey buildKey() throws GeneralSecurityException {
        if (parameters == null || keyMaterial == null) {
            throw new GeneralSecurityException("Cannot build without parameters and/or key material");
        }
        // option must be an Integer or null here; any other type left in it from the variant role
        // throws ClassCastException.
        return new AesCmacKey(parameters, keyMaterial, (Integer) option);
    }
}
