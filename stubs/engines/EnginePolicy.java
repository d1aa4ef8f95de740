// Stand-in for Tink's EngineFactory policy (an engine from the preferred providers), written from its callers here.
package engines;

import java.security.GeneralSecurityException;

public interface EnginePolicy {
    Object getInstance(String algorithm) throws GeneralSecurityException;
}
