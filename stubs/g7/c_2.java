// Stand-in for several small library classes merged under one name (an Android-keystore AES key by alias, a recorder's audio source callback, a camera module holder, an image reader), written from their callers here.
package g7;

import android.content.Context;
import android.security.keystore.KeyGenParameterSpec;
import android.security.keystore.KeyProperties;
import java.security.GeneralSecurityException;
import java.security.Key;
import java.security.KeyStore;
import javax.crypto.KeyGenerator;
import javax.crypto.SecretKey;

/** Kind 0: holds n and o with flag a; kind 1: an AES key in the Android keystore under an alias. */
public class c_2 implements l0.l1_2 {
    public final int kind;
    /** Cleared once the holder has been used (kind 0). */
    public boolean a;
    public final Object n;
    public final Object o;
    /** The latest image handed to this holder as a reader, until acquired. */
    public f0.h1_2 latest;
    private final String alias;

    /** Holds {@code first} and {@code second}, with {@code flag} as the initial value of a. */
    public c_2(Object first, Object second, boolean flag) {
        this.kind = 0;
        this.n = first;
        this.o = second;
        this.a = flag;
        this.alias = null;
    }

    /** The keystore key named {@code alias}. */
    public c_2(Context context, String alias) {
        this.kind = 1;
        this.n = context;
        this.o = alias;
        this.alias = alias;
    }

    /** Makes sure the key exists, creating it when missing. */
    public void T() {
        C();
    }

    /** The key, created on first use (AES-256 for GCM without padding). */
    public SecretKey C() {
        try {
            KeyStore store = KeyStore.getInstance("AndroidKeyStore");
            store.load(null);
            Key key = store.getKey(alias, null);
            if (key instanceof SecretKey) {
                return (SecretKey) key;
            }
            KeyGenerator generator = KeyGenerator.getInstance(KeyProperties.KEY_ALGORITHM_AES, "AndroidKeyStore");
            generator.init(new KeyGenParameterSpec.Builder(alias,
                    KeyProperties.PURPOSE_ENCRYPT | KeyProperties.PURPOSE_DECRYPT)
                    .setBlockModes(KeyProperties.BLOCK_MODE_GCM)
                    .setEncryptionPaddings(KeyProperties.ENCRYPTION_PADDING_NONE)
                    .setKeySize(256)
                    .build());
            return generator.generateKey();
        } catch (GeneralSecurityException | java.io.IOException e) {
            throw new IllegalStateException("Keystore key " + alias + " unavailable", e);
        }
    }

    @Override
    public synchronized f0.h1_2 acquireLatestImage() {
        // Hands back whatever was stored and clears it; a real image reader instead drains its
        // queue, closing older images.
        f0.h1_2 image = latest;
        latest = null;
        return image;
    }
}
