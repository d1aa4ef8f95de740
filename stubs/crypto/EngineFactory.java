// Stand-in for Tink's EngineFactory policy (picks the provider an engine comes from), written from its callers here.
package crypto;

import java.security.GeneralSecurityException;

public interface EngineFactory {
    /** The engine for the algorithm name. */
    Object getInstance(String name) throws GeneralSecurityException;
}
