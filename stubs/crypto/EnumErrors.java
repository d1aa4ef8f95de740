// Stand-in for Tink's enum conversion failure, written from its callers here.
package crypto;

import java.security.GeneralSecurityException;

public final class EnumErrors {
    public static void fail(Object value, String prefix) throws GeneralSecurityException {
        throw new GeneralSecurityException(prefix + value);
    }
}
