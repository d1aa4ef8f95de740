// Stand-in for Tink's EngineWrapper (makes a JCE engine such as a Cipher or Mac by name), written from its callers here.
package crypto;

import java.security.NoSuchAlgorithmException;
import java.security.Provider;

import javax.crypto.NoSuchPaddingException;

public interface EngineWrapper {
    /** The engine for the algorithm name, from provider, or from the default providers when it is null. */
    Object create(String name, Provider provider) throws NoSuchAlgorithmException, NoSuchPaddingException;
}
