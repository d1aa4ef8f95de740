// Stand-in for Tink's primitive factory of a key type, written from its callers here.
package nb;

import java.security.GeneralSecurityException;

/** Makes a primitive from key bytes and the key's parameter value. */
public interface a0_2 {
    Object a(byte[] keyBytes, Object parameter) throws GeneralSecurityException;
}
