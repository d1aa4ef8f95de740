// Stand-in for Tink's EngineWrapper (a JCE engine from a given provider), written from its callers here.
package engines;

import java.security.GeneralSecurityException;
import java.security.Provider;

public interface ProviderEngine {
    Object getInstance(String algorithm, Provider provider) throws GeneralSecurityException;
}
