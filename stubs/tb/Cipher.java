// Stand-in for Tink's EngineWrapper.TCipher, written from its callers here.
package tb;

import java.security.NoSuchAlgorithmException;
import java.security.Provider;

import javax.crypto.NoSuchPaddingException;

public class Cipher implements engines.ProviderEngine {
    /** The JCE cipher from provider, or from the default providers when provider is null. */
    @Override
    public javax.crypto.Cipher getInstance(String name, Provider provider) throws NoSuchAlgorithmException, NoSuchPaddingException {
        return provider == null ? javax.crypto.Cipher.getInstance(name) : javax.crypto.Cipher.getInstance(name, provider);
    }
}
