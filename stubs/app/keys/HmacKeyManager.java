// Stand-in for Tink's ChunkedMac of HMAC and AES-CMAC keys; it computes the same tags as the plain MAC.
package app.keys;

import app.crypto.mac.AesCmacKey;
import app.crypto.mac.AesCmacKeyFormat;
import cmac.AesCmacPrimitive;

public class HmacKeyManager extends AesCmacPrimitive {
    public HmacKeyManager(AesCmacKeyFormat hmacKey) {
        super(hmacKey);
    }

    public HmacKeyManager(AesCmacKey aesCmacKey) {
        super(aesCmacKey);
    }
}
