// Stand-in for flutter_secure_storage's RSA-OAEP key cipher; the keystore key handling is the app's RSA key cipher.
package ciphers;

import android.content.Context;
import app.plugin.PluginHandler;

public class DefaultStorageCipher extends PluginHandler {
    public DefaultStorageCipher(Context context, options.CipherOptions options) throws java.io.IOException,
            java.security.InvalidAlgorithmParameterException, java.security.KeyStoreException, java.security.NoSuchAlgorithmException,
            java.security.NoSuchProviderException, java.security.UnrecoverableKeyException, java.security.cert.CertificateException {
        super(context, options);
    }
}
