// Stand-in for Tink's HmacKey.Builder.
package support;

import app.core.ShareStore;
import app.crypto.mac.AesCmacKeyFormat;
import app.crypto.mac.AudioRouteController;
import app.crypto.mac.HmacParameters;
import data.Bytes;
import java.security.GeneralSecurityException;

public class MessageChannel {
    public final int kind;
    public HmacParameters parameters;
    public ShareStore keyBytes;
    public Integer idRequirement;

    public MessageChannel(int kind, boolean unused) {
        this.kind = kind;
    }

    /** The key bytes must match the parameters' size; only a NO_PREFIX key goes without an id. */
    public AesCmacKeyFormat build() throws GeneralSecurityException {
        if (parameters == null || keyBytes == null) {
            throw new GeneralSecurityException("Cannot build without parameters and/or key material");
        }
        if (parameters.keySizeBytes != ((Bytes) keyBytes.holder).size()) {
            throw new GeneralSecurityException("Key size mismatch");
        }
        if ((parameters.variant == AudioRouteController.NO_PREFIX) != (idRequirement == null)) {
            throw new GeneralSecurityException("Id requirement does not match the variant");
        }
        // No output prefix is derived from the variant and id requirement here, unlike Tink's
        // builder, which computes it while building the key.
        return new AesCmacKeyFormat(parameters, keyBytes, idRequirement);
    }
}
