// Stand-in for flutter_secure_storage's key cipher, written from its callers here.
package cipher;

import android.content.Context;
import java.security.Key;
import javax.crypto.Cipher;
import javax.crypto.spec.SecretKeySpec;

/** Wraps and unwraps the storage's AES key under a keystore key. */
public interface KeyCipher extends ciphers.StorageCipher {
    Key unwrapKey(byte[] wrapped) throws Exception;

    byte[] wrapKey(SecretKeySpec key) throws Exception;

    void deleteKey() throws Exception;

    Cipher createCipher(Context context);
}
