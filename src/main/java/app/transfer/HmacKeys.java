/*
 * Creates and uses HMAC-SHA256 keys kept in the Android Keystore under an alias. createHmacKey
 * generates the key, and computeHmac later loads the same alias and signs bytes with it, so the
 * key has to exist before computeHmac can succeed. The class also exposes a single background
 * thread and a main-looper Handler for callers to share.
 */
package app.transfer;

import android.os.Build;
import android.os.Handler;
import android.os.Looper;
import android.security.keystore.KeyGenParameterSpec;

import java.io.IOException;
import java.security.InvalidAlgorithmParameterException;
import java.security.InvalidKeyException;
import java.security.Key;
import java.security.KeyStore;
import java.security.KeyStoreException;
import java.security.NoSuchAlgorithmException;
import java.security.NoSuchProviderException;
import java.security.UnrecoverableKeyException;
import java.security.cert.CertificateException;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import javax.crypto.KeyGenerator;
import javax.crypto.Mac;
import javax.crypto.SecretKey;

import compat.PersonBuilders;

public abstract class HmacKeys {
    /**
     * One shared worker thread, so tasks submitted here run one at a time in submission order.
     */
    public static final ExecutorService executor = Executors.newSingleThreadExecutor();
    public static final Handler mainHandler = new Handler(Looper.getMainLooper());

    public static void createHmacKey(String alias, KeyAttempt keyAttempt) throws InvalidAlgorithmParameterException, NoSuchAlgorithmException, NoSuchProviderException {
        // Purpose 4 is KeyProperties.PURPOSE_SIGN, which is the purpose a key needs to be usable
        // with Mac.
        KeyGenParameterSpec.Builder builder = new KeyGenParameterSpec.Builder(alias, 4);
        ((KeyGenParameterSpec.Builder) builder.setDigests("SHA-256")).setUserAuthenticationRequired(false);
        // StrongBox and unlocked-device requirements exist only from API 28, so on older devices
        // keyAttempt is ignored and the key has neither.
        if (Build.VERSION.SDK_INT >= 28) {
            PersonBuilders.setStrongBox(builder, keyAttempt.strongBox);
            PersonBuilders.setUnlockedDeviceRequired(builder, keyAttempt.unlockedDeviceRequired);
        }
        // Generating through the AndroidKeyStore provider stores the key in the keystore under the
        // alias, so the returned key object is not kept.
        KeyGenerator keyGenerator = KeyGenerator.getInstance("HmacSHA256", "AndroidKeyStore");
        keyGenerator.init(builder.build());
        keyGenerator.generateKey();
    }

    public static byte[] computeHmac(String alias, byte[] data) throws IOException, InvalidKeyException, KeyStoreException, NoSuchAlgorithmException, UnrecoverableKeyException, CertificateException, MissingKeyException {
        KeyStore keyStore = KeyStore.getInstance("AndroidKeyStore");
        // The Android keystore takes no input stream, but it still has to be loaded before getKey
        // can be called.
        keyStore.load(null);
        Key key = keyStore.getKey(alias, null);
        // Both an absent alias (getKey returns null) and a key that is not a SecretKey end in
        // MissingKeyException.
        SecretKey secretKey = key instanceof SecretKey ? (SecretKey) key : null;
        if (secretKey == null) {
            throw new MissingKeyException();
        }
        Mac mac = Mac.getInstance("HmacSHA256");
        mac.init(secretKey);
        byte[] doFinal = mac.doFinal(data);
        return doFinal;
    }
}
