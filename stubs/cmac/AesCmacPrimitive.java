// Stand-in for Tink's PrfMac: AES-CMAC (RFC 4493, on the JDK's AES) or HMAC (javax.crypto) tags with the key's output prefix.
package cmac;

import app.crypto.mac.AesCmacKey;
import app.crypto.mac.AesCmacKeyFormat;
import app.crypto.mac.AudioRouteController;
import app.crypto.mac.OutputPrefixType;
import app.media2.PrefixFactory;
import data.Bytes;
import java.security.GeneralSecurityException;
import java.security.MessageDigest;
import java.util.Arrays;
import javax.crypto.Cipher;
import javax.crypto.Mac;
import javax.crypto.spec.SecretKeySpec;

public class AesCmacPrimitive implements primitives.Key {
    private final byte[] key;
    /** Null for AES-CMAC, else the javax.crypto.Mac algorithm. */
    private final String hmacAlgorithm;
    private final int tagSize;
    private final byte[] prefix;
    private final boolean legacy;

    public AesCmacPrimitive(AesCmacKey aesCmacKey) {
        Object v = aesCmacKey.parameters.variant;
        this.key = ((Bytes) aesCmacKey.keyMaterial.holder).toByteArray();
        this.hmacAlgorithm = null;
        this.tagSize = aesCmacKey.parameters.tagSizeBytes;
        this.prefix = prefix(v == OutputPrefixType.TINK, v == OutputPrefixType.NO_PREFIX, aesCmacKey.idRequirement);
        this.legacy = v == OutputPrefixType.LEGACY;
    }

    public AesCmacPrimitive(AesCmacKeyFormat hmacKey) {
        Object v = hmacKey.parameters.variant;
        this.key = ((Bytes) hmacKey.keyBytes.holder).toByteArray();
        this.hmacAlgorithm = hmacKey.parameters.hashType.macAlgorithm();
        this.tagSize = hmacKey.parameters.tagSizeBytes;
        this.prefix = prefix(v == AudioRouteController.TINK, v == AudioRouteController.NO_PREFIX, hmacKey.idRequirement);
        this.legacy = v == AudioRouteController.LEGACY;
    }

    private static byte[] prefix(boolean tink, boolean none, Integer id) {
        return (none ? PrefixFactory.EMPTY_PREFIX : tink ? PrefixFactory.tinkPrefix(id) : PrefixFactory.legacyPrefix(id)).toByteArray();
    }

    @Override
    public byte[] computeMac(byte[] data) throws GeneralSecurityException {
        byte[] input = legacy ? Arrays.copyOf(data, data.length + 1) : data;
        byte[] full;
        if (hmacAlgorithm != null) {
            Mac mac = Mac.getInstance(hmacAlgorithm);
            mac.init(new SecretKeySpec(key, "HMAC"));
            full = mac.doFinal(input);
        } else {
            full = cmac(input);
        }
        byte[] out = Arrays.copyOf(prefix, prefix.length + tagSize);
        System.arraycopy(full, 0, out, prefix.length, tagSize);
        return out;
    }

    @Override
    public void verifyMac(byte[] mac, byte[] data) throws GeneralSecurityException {
        if (!MessageDigest.isEqual(computeMac(data), mac)) {
            throw new GeneralSecurityException("invalid MAC");
        }
    }

    private byte[] cmac(byte[] data) throws GeneralSecurityException {
        Cipher aes = Cipher.getInstance("AES/ECB/NoPadding");
        aes.init(Cipher.ENCRYPT_MODE, new SecretKeySpec(key, "AES"));
        byte[] k1 = dbl(aes.doFinal(new byte[16]));
        byte[] k2 = dbl(k1);
        int blocks = Math.max(1, (data.length + 15) / 16);
        boolean complete = data.length > 0 && data.length % 16 == 0;
        byte[] x = new byte[16];
        for (int b = 0; b < blocks - 1; b++) {
            for (int i = 0; i < 16; i++) {
                x[i] ^= data[b * 16 + i];
            }
            x = aes.doFinal(x);
        }
        int offset = (blocks - 1) * 16;
        int rest = data.length - offset;
        byte[] last = Arrays.copyOf(Arrays.copyOfRange(data, offset, data.length), 16);
        if (!complete) {
            last[rest] = (byte) 0x80;
        }
        byte[] subkey = complete ? k1 : k2;
        for (int i = 0; i < 16; i++) {
            x[i] ^= last[i] ^ subkey[i];
        }
        return aes.doFinal(x);
    }

    /** Doubling in GF(2^128), as CMAC derives its subkeys. */
    private static byte[] dbl(byte[] in) {
        byte[] out = new byte[16];
        for (int i = 0; i < 16; i++) {
            out[i] = (byte) ((in[i] << 1) | (i < 15 ? (in[i + 1] & 0xff) >>> 7 : 0));
        }
        if ((in[0] & 0x80) != 0) {
            out[15] ^= (byte) 0x87;
        }
        return out;
    }
}
