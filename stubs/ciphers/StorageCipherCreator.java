// Stand-in for flutter_secure_storage's KeyCipherFunction: makes the key cipher of one algorithm.
package ciphers;

import android.content.Context;

public interface StorageCipherCreator {
    StorageCipher createCipher(Context context, options.CipherOptions options) throws Exception;
}
