// Stand-in for a bundled X25519 (Curve25519 Diffie-Hellman) implementation, handing on to the JDK's XDH.
package ug;

import java.math.BigInteger;
import java.security.KeyFactory;
import java.security.PrivateKey;
import java.security.PublicKey;
import java.security.spec.NamedParameterSpec;
import java.security.spec.XECPrivateKeySpec;
import java.security.spec.XECPublicKeySpec;
import javax.crypto.KeyAgreement;

public class a_2 {
    /** Writes into publicKey the public key of the 32-byte privateKey (its product with the base point 9). */
    public static void n(byte[] privateKey, byte[] publicKey) {
        if (!c(privateKey, littleEndian(BigInteger.valueOf(9)), publicKey)) {
            throw new IllegalStateException("X25519 public key derivation failed");
        }
    }

    /** Writes into shared the X25519 secret of privateKey and peerPublic; false when the peer key is unusable. */
    public static boolean c(byte[] privateKey, byte[] peerPublic, byte[] shared) {
        try {
            KeyFactory factory = KeyFactory.getInstance("XDH");
            PrivateKey own = factory.generatePrivate(new XECPrivateKeySpec(NamedParameterSpec.X25519, privateKey.clone()));
            byte[] u = peerPublic.clone();
            u[31] &= 0x7f;
            PublicKey peer = factory.generatePublic(new XECPublicKeySpec(NamedParameterSpec.X25519, fromLittleEndian(u)));
            KeyAgreement agreement = KeyAgreement.getInstance("XDH");
            agreement.init(own);
            agreement.doPhase(peer, true);
            byte[] secret = agreement.generateSecret();
            System.arraycopy(secret, 0, shared, 0, 32);
            return true;
        } catch (Exception e) {
            return false;
        }
    }

    static BigInteger fromLittleEndian(byte[] bytes) {
        byte[] big = new byte[bytes.length];
        for (int i = 0; i < bytes.length; i++) big[i] = bytes[bytes.length - 1 - i];
        return new BigInteger(1, big);
    }

    static byte[] littleEndian(BigInteger value) {
        byte[] big = value.toByteArray();
        byte[] out = new byte[32];
        for (int i = 0; i < big.length && i < 32; i++) out[i] = big[big.length - 1 - i];
        return out;
    }
}
