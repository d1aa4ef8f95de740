// Stand-in for Tink's EngineWrapper (gets a JCE engine by name), written from its callers here.
package tb;

import java.security.NoSuchAlgorithmException;

import javax.crypto.NoSuchPaddingException;

public interface Lookup {
    Object getCipher(String name) throws NoSuchAlgorithmException, NoSuchPaddingException;
}
